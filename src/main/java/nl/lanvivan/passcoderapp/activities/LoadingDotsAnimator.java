/*
 * Runnable that redraws the status label on each tick and posts itself again while a passcode is
 * in flight.
 */
package nl.lanvivan.passcoderapp.activities;

/**
 * Animates the dots after sentText on the status label while the passcode is transmitted.
 */
class LoadingDotsAnimator implements Runnable {

    final PasscodeActivity activity;

    LoadingDotsAnimator(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once PasscodeResponseHandler clears transmitting, the next tick posts nothing, and the
        // animation stops.
        if (activity.transmitting) {
            for (int i = 0; i < activity.dotCount; i++) {
                activity.pendingText = activity.pendingText + ".";
                activity.statusLabel.setText(activity.pendingText);
            }
            if (activity.dotCount == activity.maxCount) {
                activity.dotCount = 0;
            } else {
                activity.dotCount++;
                activity.pendingText = activity.sentText;
            }

            // The run repeats every 600 ms on the activity's UI handler, so the label is only
            // touched on that handler's thread.
            activity.uiHandler.postDelayed(this, 600);
        }
    }
}
