/*
 * Fetches a Google auth token for the signed-in account on a background thread. If a token comes
 * back, it is posted to the main looper as a TokenStoreRunnable, which exchanges it with the
 * backend. Recoverable errors are shown to the user as a Play Services error dialog or a consent
 * activity; all other failures leave the token null. When the task finishes, the Google sign-in
 * panel is hidden if a token was obtained.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

class GoogleTokenTask extends AsyncTask {

    final LoginActivity activity;

    GoogleTokenTask(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from doInBackground, so the blocking GoogleAuthUtil.getToken runs off the main
     * thread.
     */
    protected String fetchToken(Void... voids) {
        String token = null;

        Bundle appActivities = new Bundle();
        appActivities.putString("request_visible_actions", "http://schemas.google.com/AddActivity");

        // Server auth scope for the backend's OAuth client
        String scopes = "oauth2:server:client_id:" + "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com" + ":api_scope:" + "https://www.googleapis.com/auth/plus.login";

        // The account name is fetched once and shared through a static field across task runs.
        if (LoginActivity.accountName == null && com.google.android.gms.plus.Plus.AccountApi != null) {
            LoginActivity.accountName = com.google.android.gms.plus.Plus.AccountApi.getAccountName(activity.apiClient);
        }
        try {
            // The scope string asks for a server auth code for the backend client with the
            // plus.login API scope, and the bundle adds the visible-actions request.
            token = com.google.android.gms.auth.GoogleAuthUtil.getToken(activity, LoginActivity.accountName, scopes, appActivities);

        } catch (IOException transientEx) {

        } catch (com.google.android.gms.auth.GooglePlayServicesAvailabilityException e) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
                    e.getConnectionStatusCode(), activity, 1);

            if (dialog != null) {
                dialog.show();
            }

        } catch (com.google.android.gms.auth.UserRecoverableAuthException e) {

            // Uses the same request code 1 as the error dialog above, so LoginActivity receives
            // both results under one code.
            activity.startActivityForResult(
                    e.getIntent(),
                    1);

        } catch (com.google.android.gms.auth.GoogleAuthException authEx) {

            // Only a generic GoogleAuthException returns early. IOException and the other caught
            // cases fall through with token still null, so nothing is posted below.
            return token;
        } catch (Exception e) {
        }

        // The backend exchange is posted to the main looper instead of being run on this
        // background thread.
        android.os.Handler handler = new android.os.Handler(activity.getApplicationContext().getMainLooper());

        if (token != null) {
            handler.post(new TokenStoreRunnable(this, token));
        }

        return token;
    }

    /**
     * Runs on the main thread through onPostExecute, so it may touch the activity's views.
     */
    protected void onTokenReceived(String token) {
        Log.i(LoginActivity.logTag, "Access token retrieved:" + token);

        if (token != null) {
            activity.hideGooglePlusPanel();
        }
    }

    /**
     * The task uses raw AsyncTask types, so the token travels as an Object and is cast back to
     * String in onPostExecute.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchToken();
    }

    @Override
    protected void onPostExecute(Object token) {
        onTokenReceived((String) token);
    }
}
