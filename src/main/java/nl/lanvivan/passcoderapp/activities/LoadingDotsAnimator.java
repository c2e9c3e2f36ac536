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
        if (activity.transmitting) {
            for (int i = 0; i < activity.startCount; i++) {
                activity.pendingText = activity.pendingText + ".";
                activity.statusLabel.setText(activity.pendingText);
            }
            if (activity.startCount == activity.maxCount) {
                activity.startCount = 0;
            } else {
                activity.startCount++;
                activity.pendingText = activity.sentText;
            }

            activity.uiHandler.postDelayed(this, 600);
        }
    }
}
