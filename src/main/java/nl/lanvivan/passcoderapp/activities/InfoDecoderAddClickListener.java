/*
 * Opens UserActivity with "ROLE" set to "DECODER" and finishes this info screen, so pressing back
 * from UserActivity does not return here.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.view.View;

class InfoDecoderAddClickListener implements View.OnClickListener {

    final InfoDecoderAddActivity activity;

    InfoDecoderAddClickListener(InfoDecoderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("ROLE", "DECODER");
        activity.startActivity(intent);
        activity.finish();
    }
}
