package nl.lanvivan.passcoderapp.adapters;

/**
 * Has no members. getChildItem declares it as its return type and returns null.
 */
class ChildPlaceholder {
}
