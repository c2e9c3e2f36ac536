/*
 * Posted to the main looper by GoogleTokenTask. It sends the Google token to
 * AccountApi.authenticate and keeps the task and the token so TokenStoreCallback can reach the
 * activity and clear the token on failure.
 */
package nl.lanvivan.passcoderapp.activities;

import nl.lanvivan.passcoderapp.api.AccountApi;

class TokenStoreRunnable implements Runnable {

    final GoogleTokenTask task;
    final String token;

    TokenStoreRunnable(GoogleTokenTask task, String token) {
        this.task = task;
        this.token = token;
    }

    @Override
    public void run() {
        AccountApi.authenticate(task.activity.getApplicationContext(), token, new TokenStoreCallback(this));
    }
}
