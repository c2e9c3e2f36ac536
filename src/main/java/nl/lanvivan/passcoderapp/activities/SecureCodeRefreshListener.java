/*
 * Pull-to-refresh handler for the secure code screen that reloads the codes through the activity.
 */
package nl.lanvivan.passcoderapp.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class SecureCodeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SecureCodeActivity activity;

    SecureCodeRefreshListener(SecureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSecureCodes();
    }
}
