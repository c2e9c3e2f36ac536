/*
 * Text watcher shared by the login fields that keeps the sign-up button in step with the agent
 * name field.
 */
package nl.lanvivan.passcoderapp.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the sign-up button only while an agent name is entered; the secure code may stay empty
 * (the agent then waits for approval).
 */
class LoginFieldsTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginFieldsTextWatcher(LoginActivity activity) {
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
        // Runs after every edit to a watched field. A length of 0 disables the button and any
        // character enables it.
        activity.signUpButton.setEnabled(activity.agentNameField.length() > 0);
    }
}
