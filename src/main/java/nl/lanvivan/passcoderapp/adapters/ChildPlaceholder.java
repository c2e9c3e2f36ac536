package nl.lanvivan.passcoderapp.adapters;

/**
 * Has no members. startExpandAnimation declares it as its return type and returns null.
 */
class ChildPlaceholder {
}
