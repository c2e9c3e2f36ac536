/*
 * Pull-to-refresh handler for the passcode list that reloads the list through the activity.
 */
package nl.lanvivan.passcoderapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class PasscodeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PasscodeListActivity activity;

    PasscodeListRefreshListener(PasscodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPasscodes();
    }
}
