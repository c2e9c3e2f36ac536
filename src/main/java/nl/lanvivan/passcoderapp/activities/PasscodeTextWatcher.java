/*
 * Text watcher on the passcode field.
 */
package nl.lanvivan.passcoderapp.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed passcode clears the answer shown for the previous one.
 */
class PasscodeTextWatcher implements TextWatcher {

    final PasscodeActivity activity;

    PasscodeTextWatcher(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so even a single typed character removes the previous status or
        // result text.
        activity.statusLabel.setText("");
    }
}
