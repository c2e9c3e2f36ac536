/*
 * Submit button handler that sends the current passcode field text through the activity.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;

class PasscodeSubmitClickListener implements View.OnClickListener {

    final PasscodeActivity activity;

    PasscodeSubmitClickListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPasscode(activity.passcodeField.getText().toString());
    }
}
