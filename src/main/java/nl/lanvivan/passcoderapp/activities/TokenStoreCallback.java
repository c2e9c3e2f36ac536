/*
 * Receives the backend's answer to the Google token exchange. If the response has "status" and a
 * "message" object containing "x-token", that API token is saved through TokenStore and a
 * DelayedRefreshTask is posted to the main looper. On failure the Google token is cleared from the
 * auth cache so the next getToken call fetches a new one.
 */
package nl.lanvivan.passcoderapp.activities;

import android.util.Log;

import java.io.IOException;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.util.TokenStore;

import org.json.JSONException;
import org.json.JSONObject;

class TokenStoreCallback extends ResultCallback {

    final TokenStoreRunnable storeRunnable;

    TokenStoreCallback(TokenStoreRunnable storeRunnable) {
        this.storeRunnable = storeRunnable;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result != null) {
            // Only the presence of "status" is checked, not its value. A "message" that is not a
            // JSON object throws, is caught below, and nothing is saved.
            if (result.has("status") && result.has("message")) {
                try {
                    JSONObject message = result.getJSONObject("message");

                    if (message.has("x-token")) {
                        String apiToken = message.getString("x-token");
                        // Saved before the refresh is posted, so the refresh task runs after the
                        // token is stored.
                        TokenStore.saveToken(storeRunnable.task.activity.getApplicationContext(), apiToken);

                        android.os.Handler handler = new android.os.Handler(storeRunnable.task.activity.getApplicationContext().getMainLooper());
                        handler.post(new DelayedRefreshTask(this));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure() {
        Log.e(LoginActivity.logTag, "Token exchange failed");

        try {
            com.google.android.gms.auth.GoogleAuthUtil.clearToken(storeRunnable.task.activity, storeRunnable.token);
        } catch (com.google.android.gms.auth.GoogleAuthException | IOException exception) {
            exception.printStackTrace();
        }
    }
}
