/*
 * Runnable that, when run, calls registerUser on the activity reached through the callback's
 * storeRunnable and task fields.
 */
package nl.lanvivan.passcoderapp.activities;

/**
 * Posted once the app token is saved; carries the login on.
 */
class DelayedRefreshTask implements Runnable {

    final TokenStoreCallback callback;

    DelayedRefreshTask(TokenStoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.storeRunnable.task.activity.registerUser();
    }
}
