/*
 * Click handler for the passcode list's add button that starts PasscodeActivity on top of the
 * list.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.view.View;

/**
 * The add button opens the passcode submission screen.
 */
class OpenPasscodeClickListener implements View.OnClickListener {

    final PasscodeListActivity activity;

    OpenPasscodeClickListener(PasscodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PasscodeActivity.class));
    }
}
