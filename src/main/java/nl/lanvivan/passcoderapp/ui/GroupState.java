/*
 * Per-group animation flags; measuredHeight -1 means no stored height.
 */
package nl.lanvivan.passcoderapp.ui;

class GroupState {
    int lastVisibleChild;
    boolean animating = false;
    boolean expanding = false;
    int measuredHeight = -1;
}
