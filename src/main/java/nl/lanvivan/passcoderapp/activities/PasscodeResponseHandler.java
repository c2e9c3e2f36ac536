/*
 * Callback for a submitted passcode.
 */
package nl.lanvivan.passcoderapp.activities;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.ResultCallback;

import org.json.JSONObject;

/**
 * Ends the transmitting state and shows the server's answer to the submitted passcode.
 */
class PasscodeResponseHandler extends ResultCallback {

    final PasscodeActivity activity;

    PasscodeResponseHandler(PasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // transmitting is cleared first, so LoadingDotsAnimator stops rescheduling itself on its
        // next tick.
        activity.transmitting = false;
        activity.showResponse(result);
    }

    @Override
    public void onFailure() {
        activity.transmitting = false;
        // The error color stays on the label. Nothing here resets it for the next attempt.
        activity.statusLabel.setTextColor(activity.getResources().getColor(R.color.button_text_color_error));
        activity.statusLabel.setText("Sending the passcode failed");
    }
}
