package nl.lanvivan.passcoderapp.adapters;

/**
 * Has no members; startExpandAnimation only ever returns null for it.
 */
class ChildItem {
}
