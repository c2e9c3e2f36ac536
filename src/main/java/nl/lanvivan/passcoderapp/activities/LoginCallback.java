/*
 * Handles the service-status check made at login. A message value of 1 opens ShutdownActivity; any
 * other integer continues with the Play Services check and connects the API client.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;

import nl.lanvivan.passcoderapp.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends ResultCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * A "message" of 1 means the service has been shut down.
     */
    @Override
    public void onSuccess(JSONObject result) {
        try {
            // A missing or non-integer "message" makes getInt throw, so login stops here with only
            // a stack trace. Failure is a no-op as well.
            if (result.getInt("message") == 1) {
                Intent intent = new Intent(activity, ShutdownActivity.class);
                activity.startActivity(intent);
            } else {
                activity.checkPlayServices();
                activity.apiClient.connect();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {

    }
}
