/*
 * Base adapter that animates opening and closing an expandable-list group. While a group animates,
 * its GroupState makes getChildrenCount report lastVisibleChild + 1 rows. Rows before
 * lastVisibleChild get zero height, and the row at lastVisibleChild becomes a ChildViewContainer
 * that draws every remaining real child while ExpandAnimation changes its height.
 * AnimatedExpandableListView starts this through startExpandAnimation or startCollapseAnimation.
 * The animation listeners end it with stopAnimation and notifyDataSetChanged, after which
 * subclasses supply real rows through getRealChildrenCount and getRealChildView. setListView must
 * have been called before an animation row is built, since the duration is read from the list.
 */
package nl.lanvivan.passcoderapp.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
    private AnimatedExpandableListView listView;

    /**
     * Keyed by group position. Entries are created on first lookup and never removed.
     */
    private SparseArray groupStates = new SparseArray<GroupState>();

    /**
     * In GroupState, "animating" means an animation is in progress. expanding=true selects the
     * expand branch in getChildView.
     */
    void startExpandAnimation(final int groupPosition, final int visibleChild) {
        final GroupState groupState = getGroupState(groupPosition);
        groupState.animating = true;
        // This is the row index that will hold the container. The list view passes 0, so the whole
        // group is drawn in one animated row.
        groupState.lastVisibleChild = visibleChild;
        groupState.expanding = true;
    }

    void setListView(final AnimatedExpandableListView listView) {
        this.listView = listView;
    }

    /**
     * A lookup for any position, even one never animated, creates a default state (not animating,
     * measuredHeight -1), so callers never get null.
     */
    private GroupState getGroupState(final int groupPosition) {
        GroupState groupState = (GroupState) this.groupStates.get(groupPosition);
        if (groupState == null) {
            groupState = new GroupState();
            this.groupStates.put(groupPosition, groupState);
        }
        return groupState;
    }

    /**
     * expanding=false makes getChildView run the collapse animation.
     */
    final void startCollapseAnimation(final int groupPosition, final int lastVisibleIndex) {
        final GroupState groupState = getGroupState(groupPosition);
        groupState.animating = true;
        groupState.lastVisibleChild = lastVisibleIndex;
        groupState.expanding = false;
    }

    /**
     * Clearing "animating" switches the group back to its real children.
     */
    final void stopAnimation(final int groupPosition) {
        final GroupState groupState = getGroupState(groupPosition);
        groupState.animating = false;
    }

    /**
     * Gets the number of extra types of child views you wish to support - in addition to ordinary list item views.
     */
    public int getExtraChildTypeCount() {
        return 1;
    }

    /**
     * Used whenever the group is not animating, and to know how many children the container must
     * draw.
     */
    public abstract int getRealChildrenCount(int groupPosition);

    /**
     * During an animation this is called with a null convertView, so it must be able to build a
     * fresh view.
     */
    public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * Gets the extra child view type.
     *
     * @see #getExtraChildTypeCount()
     */
    public int getExtraChildType(final int groupPosition, final int childPosition) {
        return 0;
    }

    /**
     * Forgets the stored height, so the next collapse measures the children again instead of
     * starting from an old value.
     */
    public void resetGroupHeight(final int groupPosition) {
        final GroupState groupState = getGroupState(groupPosition);
        groupState.measuredHeight = -1;
    }

    @Override
    public final int getChildType(final int groupPosition, final int childPosition) {
        final GroupState groupState = getGroupState(groupPosition);

        // Type 0 is reserved for the animating container, and real rows use 1 + the extra type, so
        // the list never recycles a container as a real row or the reverse. With the default extra
        // type 0, a real row is type 1.
        return groupState.animating
                ? 0
                : 1 + getExtraChildType(groupPosition, childPosition);
    }

    @Override
    public final int getChildTypeCount() {
        // Must cover every type getChildType returns: by default 1 + 1 = 2, for types 0 and 1.
        return 1 + getExtraChildTypeCount();
    }

    @Override
    public final View getChildView(
            final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final GroupState groupState = getGroupState(groupPosition);
        if (groupState.animating) {
            // A null or non-container convertView is replaced by a new container, which starts at
            // height 0 until an animation sets its height.
            if (!ChildViewContainer.class.isInstance(convertView)) {
                convertView = new ChildViewContainer(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            }

            if (childPosition >= groupState.lastVisibleChild) {
                // This row stands in for all remaining children: they are drawn into one container whose height is animated.
                final ExpandableListView listView = (ExpandableListView) parent;
                final ChildViewContainer childContainer = (ChildViewContainer) convertView;
                childContainer.clearChildViews();
                // Width and height 0 give the divider no size, so it draws nothing and adds no gap
                // between the drawn children.
                childContainer.setDivider(listView.getDivider(), 0, 0);

                // Each child is measured at the list's exact width with unbounded height, to get
                // its natural height.
                final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int totalHeight = 0;
                final int parentHeight = parent.getHeight();
                final int childrenCount = getRealChildrenCount(groupPosition);

                for (int i = groupState.lastVisibleChild; i < childrenCount; i++) {
                    final View child = getRealChildView(groupPosition, i, (i == childrenCount - 1), null, parent);

                    child.measure(widthMeasureSpec, heightMeasureSpec);
                    totalHeight += child.getMeasuredHeight();

                    // Example with lastVisibleChild 0, 10 children of 120 px and a 500 px list.
                    // After i = 4 the total is 600, the estimate is 600 / 5 = 120 and 5 items are
                    // left, so the target height becomes 600 + 600 = 1200.
                    if (totalHeight >= parentHeight) {
                        // Stop children overflow
                        childContainer.addChildView(child);

                        // Make a rough estimate for the remaining items
                        final int estimatedRowHeight = totalHeight / (i + 1);
                        final int itemsLeft = childrenCount - i - 1;
                        totalHeight += estimatedRowHeight * itemsLeft;

                        break;
                    }

                    childContainer.addChildView(child);
                }

                final Object tag = childContainer.getTag();
                // Tag null or 0 means idle, 1 expanding and 2 collapsing. When getChildView runs
                // again while an animation is running, this check keeps it from starting a second
                // one.
                final Integer state = (tag == null) ? 0 : (Integer) tag;

                // Handle expanding animation
                if (groupState.expanding && state != 1) {
                    // Animate the expansion
                    final ExpandAnimation expandAni = new ExpandAnimation(childContainer, 0, totalHeight, groupState);
                    expandAni.setDuration(this.listView.getAnimationDuration());
                    expandAni.setAnimationListener(new ExpandAnimationListener(this, groupPosition, childContainer));
                    childContainer.startAnimation(expandAni);
                    childContainer.setTag(1); // 1 means expanding
                } else if (!groupState.expanding && state != 2) {
                    // measuredHeight is -1 only when no earlier animation left a height. Otherwise
                    // the collapse starts from that height: 150 px if an expansion to 300 was cut
                    // off halfway, or the full expanded height after a finished expansion.
                    if (groupState.measuredHeight == -1) {
                        groupState.measuredHeight = totalHeight;
                    }

                    // Animate the collapse
                    final ExpandAnimation collapseAni = new ExpandAnimation(childContainer, groupState.measuredHeight, 0, groupState);
                    collapseAni.setDuration(this.listView.getAnimationDuration());
                    collapseAni.setAnimationListener(
                            new CollapseAnimationListener(this, groupPosition, listView, groupState, childContainer));
                    childContainer.startAnimation(collapseAni);
                    childContainer.setTag(2);
                }

                return convertView;
            } else {
                // Children before the last visible one are hidden while the group animates.
                convertView.getLayoutParams().height = 0;
                return convertView;
            }
        }

        // Not animating: the row goes straight to the subclass, with a recycled view of the
        // matching real type.
        return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        final GroupState groupState = getGroupState(groupPosition);
        if (groupState.animating) {
            // Example: with lastVisibleChild 3 the list asks for 4 rows; rows 0 to 2 get height 0
            // and row 3 draws children 3 onward.
            return groupState.lastVisibleChild + 1;
        }
        return getRealChildrenCount(groupPosition);
    }
}
