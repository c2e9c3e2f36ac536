/*
 * Toggles groups of the fragment's animated expandable list with animated collapse and expand.
 * Returning true marks the click as handled, so the list view does not also toggle the group
 * without animation.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final UserListFragment fragment;

    GroupClickListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Toggle the group with the list view's animated collapse / expand
        if (fragment.listView.isGroupExpanded(groupPosition)) {
            fragment.listView.collapseGroupAnimated(groupPosition);
        } else {
            fragment.listView.expandGroupAnimated(groupPosition);
        }
        return true;

    }
}
