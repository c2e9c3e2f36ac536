/*
 * ExpandableListView with animated variants of expand and collapse that hand the work to its
 * AnimatedExpandableListAdapter. expandGroupAnimated marks the group as animating and expands it
 * at once, so the adapter grows one container row from 0 to the children's height.
 * collapseGroupAnimated only marks the group and refreshes; CollapseAnimationListener collapses it
 * for real when the shrink ends. setAdapter links the list and adapter, and accepts only that
 * adapter type.
 */
package nl.lanvivan.passcoderapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {

    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(final Context context) {
        super(context);
    }

    public AnimatedExpandableListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    final int getAnimationDuration() {
        // Duration in milliseconds for both directions, read by the adapter for each
        // ExpandAnimation.
        return 300;
    }

    public boolean expandGroupAnimated(final int group) {
        final long pos = getPackedPositionForGroup(group);
        int flatListPosition = getFlatListPosition(pos);
        if (flatListPosition != -1) {
            // Turns the flat position into an index among the attached row views. A header below
            // the last attached row gives an index past getChildCount and takes the animated path.
            final int childIndex = flatListPosition - getFirstVisiblePosition();
            if (childIndex < getChildCount()) {
                final View groupView = getChildAt(childIndex);
                // Only use group animation when group is fully visible (not overlapping with this list's borders).
                if (groupView.getBottom() >= getBottom()) {
                    adapter.resetGroupHeight(group);
                    return expandGroup(group);
                }
            }
        }
        adapter.startExpandAnimation(group, 0);
        return expandGroup(group);
    }

    public boolean collapseGroupAnimated(final int group) {
        final long pos = getPackedPositionForGroup(group);
        int flatListPosition = getFlatListPosition(pos);
        if (flatListPosition != -1) {
            final int childIndex = flatListPosition - getFirstVisiblePosition();
            // A header outside the attached rows is collapsed at once, without animating.
            if (childIndex >= 0 && childIndex < getChildCount()) {
                // Only use group animation when group is fully visible (not overlapping with this list's borders).
                final View groupView = getChildAt(childIndex);
                if (groupView.getBottom() >= getBottom()) {
                    return collapseGroup(group);
                }
            } else {
                return collapseGroup(group);
            }
        }
        final long expandablePos = getExpandableListPosition(getFirstVisiblePosition());
        // If the first visible row is a child of this group, the container takes that row's index
        // and the children before it get height 0. Otherwise the container starts at child 0.
        // Example: first visible row is child 3 of this group, so lastVisibleChild is 3.
        int lastVisibleChild = getPackedPositionChild(expandablePos);
        int currentGroup = getPackedPositionGroup(expandablePos);
        if (lastVisibleChild == -1 || currentGroup != group) {
            lastVisibleChild = 0;
        }
        // With expanding set to false, getChildView runs the collapse animation. The real collapse
        // happens in CollapseAnimationListener, so this usually returns true.
        adapter.startCollapseAnimation(group, lastVisibleChild);
        adapter.notifyDataSetChanged();
        return isGroupExpanded(group);
    }

    @Override
    public void setAdapter(final ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (!(adapter instanceof AnimatedExpandableListAdapter)) {
            throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
        }
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        // The adapter needs this link to read getAnimationDuration when it builds an animation.
        this.adapter.setListView(this);
    }
}
