/*
 * Finishes an animated collapse when the shrinking ExpandAnimation ends. The group stops
 * animating, the list collapses it for real and refreshes, and the container's stored state is
 * reset.
 */
package nl.lanvivan.passcoderapp.ui;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListAdapter adapter;
    final int groupPosition;
    final ExpandableListView listView;
    final GroupState groupState;
    final ChildViewContainer childContainer;

    CollapseAnimationListener(
            final AnimatedExpandableListAdapter adapter, final int groupPosition, final ExpandableListView listView,
            final GroupState groupState, final ChildViewContainer cvc) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.listView = listView;
        this.groupState = groupState;
        this.childContainer = cvc;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // stopAnimation comes first so the refresh that follows uses real child counts and views
        // again.
        adapter.stopAnimation(groupPosition);
        listView.collapseGroup(groupPosition);
        adapter.notifyDataSetChanged();
        // -1 makes the next collapse measure the children again.
        groupState.measuredHeight = -1;
        // Tag 0 marks the container idle, so it can start a new animation later.
        childContainer.setTag(0);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
