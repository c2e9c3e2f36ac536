/*
 * Animation that resizes a view's layout height from a start to an end value and records each
 * height in the group's GroupState, so a later collapse can start from where the height was left.
 */
package nl.lanvivan.passcoderapp.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    private int heightDelta; // distance between start and end height
    private int startHeight;
    private View view;
    private GroupState state;

    ExpandAnimation(final View v, final int startHeight, final int endHeight, final GroupState groupState) {
        this.startHeight = startHeight;
        heightDelta = endHeight - startHeight;
        view = v;
        state = groupState;
        // Apply the start height right away.
        view.getLayoutParams().height = startHeight;
        view.requestLayout();
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Heights are truncated to int: 0 to 301 at t = 0.5 gives 150. The last frame uses the
        // exact end height so truncation can't leave it short.
        if (interpolatedTime < 1.0f) {
            final int newHeight = startHeight + (int) (heightDelta * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            state.measuredHeight = newHeight;
            view.requestLayout();
        } else {
            final int newHeight = startHeight + heightDelta;
            view.getLayoutParams().height = newHeight;
            state.measuredHeight = newHeight;
            view.requestLayout();
        }
    }
}
