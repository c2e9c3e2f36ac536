/*
 * Ends an animated expand: the group switches back to real child rows, the adapter refreshes, and
 * the container's tag returns to idle. Unlike the collapse listener, it keeps measuredHeight at
 * the expanded height, which a later collapse starts from.
 */
package nl.lanvivan.passcoderapp.ui;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListAdapter adapter;
    final int groupPosition;
    final ChildViewContainer childContainer;

    ExpandAnimationListener(final AnimatedExpandableListAdapter adapter, final int groupPosition, final ChildViewContainer cvc) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childContainer = cvc;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        adapter.stopAnimation(groupPosition);
        adapter.notifyDataSetChanged();
        childContainer.setTag(0);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
