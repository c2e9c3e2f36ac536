/*
 * Registers the device with Google Cloud Messaging in the background, creating the shared gcm
 * instance on first use. It then tells the activity the id was received and stores it.
 */
package nl.lanvivan.passcoderapp.activities;

import android.os.AsyncTask;

import java.io.IOException;

class RegistrationTask extends AsyncTask {

    final LoginActivity activity;

    RegistrationTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String msg = "";
        try {
            if (activity.gcm == null) {
                activity.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity.appContext);
            }
            activity.registrationId = activity.gcm
                    .register(activity.projectNumber);
            msg = "Device registered, registration ID=" + activity.registrationId;
            // Both calls run on this background thread. An IOException from register skips them
            // and leaves registrationId unchanged.
            activity.onRegistrationIdReceived();
            activity.storeRegistrationId(activity.appContext, activity.registrationId);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();

        }
        return msg;
    }
}
