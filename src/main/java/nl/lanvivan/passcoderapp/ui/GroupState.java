package nl.lanvivan.passcoderapp.ui;

/**
 * Per-group animation state; a measuredHeight of -1 means not yet measured.
 */
class GroupState {
    int lastVisibleChild;
    boolean expanded = false;
    boolean animating = false;
    int measuredHeight = -1;
}
