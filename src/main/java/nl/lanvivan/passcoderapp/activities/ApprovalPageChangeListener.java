/*
 * Keeps the approval screen's tabs in step with its pager. Only a page selection acts; the scroll
 * callbacks are left empty.
 */
package nl.lanvivan.passcoderapp.activities;

import android.support.v4.view.ViewPager;

/**
 * A swipe selects the matching tab and tells the pages which one is now shown.
 */
class ApprovalPageChangeListener implements ViewPager.OnPageChangeListener {

    final ApprovalActivity2 activity;

    ApprovalPageChangeListener(ApprovalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabHost.setSelectedNavigationItem(position);
        // The message carries the new page index, so selecting position 1 sends "tab.changed.1".
        activity.broadcastUsersMessage("tab.changed." + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
