/*
 * Consumes every touch it receives by returning true, so the view's own touch handling does not
 * run. It also re-selects the pager's current page, which keeps the pager on the same page.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.MotionEvent;
import android.view.View;

class BecomeApproverTouchListener implements View.OnTouchListener {

    final BecomeApproverActivity activity;

    BecomeApproverTouchListener(BecomeApproverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.pager.setCurrentItem(activity.pager.getCurrentItem());
        return true;
    }
}
