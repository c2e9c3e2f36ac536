/*
 * The decoder info screen's countdown. Each run shows the remaining seconds, decrements the
 * activity's counter, and re-posts itself one second later until the counter drops below zero. At
 * that point the accept button is enabled and turned white-grey.
 */
package nl.lanvivan.passcoderapp.activities;

import nl.lanvivan.passcoderapp.R;

class InfoDecoderCountdownRunnable implements Runnable {

    final InfoDecoderAddActivity activity;

    InfoDecoderCountdownRunnable(InfoDecoderAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.secondsLabel.setText(String.format(activity.getResources().getString(R.string.seconds_remaining), activity.secondsRemaining + ""));
        activity.secondsRemaining--;

        // The label has already shown 0 when the counter reaches -1, so a start of 5 shows six
        // values before the button unlocks.
        if (activity.secondsRemaining == -1) {
            activity.acceptButton.setEnabled(true);
            activity.acceptButton.setTextColor(activity.getResources().getColor(R.color.white_grey));
        }
        else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
