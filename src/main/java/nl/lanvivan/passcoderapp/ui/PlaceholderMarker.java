/*
 * Declares an empty package-private class with no fields or methods.
 */
package nl.lanvivan.passcoderapp.ui;

class PlaceholderMarker {}
