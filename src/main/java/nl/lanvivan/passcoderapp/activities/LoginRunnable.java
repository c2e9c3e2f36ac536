/*
 * Calls registerUser on the activity on whichever thread runs it.
 */
package nl.lanvivan.passcoderapp.activities;

class LoginRunnable implements Runnable {

    final LoginActivity activity;

    LoginRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.registerUser();
    }
}
