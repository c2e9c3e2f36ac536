/*
 * Opens UserActivity with "ROLE" set to "ADMIN" and then finishes this info screen, so pressing
 * back from UserActivity skips it.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.view.View;

class InfoApproverAddClickListener implements View.OnClickListener {

    final InfoApproverAddActivity activity;

    InfoApproverAddClickListener(InfoApproverAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("ROLE", "ADMIN");
        activity.startActivity(intent);
        activity.finish();
    }
}
