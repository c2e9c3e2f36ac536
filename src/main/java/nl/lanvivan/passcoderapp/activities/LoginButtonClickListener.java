/*
 * Starts sign-in on a tap only when the API client exists and is not connected yet. Setting
 * shouldResolve first lets resolveConnectionError proceed. When the client is already connected,
 * the tap does nothing.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.apiClient != null) {
            if (!activity.apiClient.isConnected()) {
                activity.shouldResolve = true;
                activity.resolveConnectionError();
            }
        }
    }
}
