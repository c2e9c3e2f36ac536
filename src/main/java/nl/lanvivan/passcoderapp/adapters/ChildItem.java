package nl.lanvivan.passcoderapp.adapters;

/**
 * Has no members; getChildItem only ever returns null for it.
 */
class ChildItem {
}
