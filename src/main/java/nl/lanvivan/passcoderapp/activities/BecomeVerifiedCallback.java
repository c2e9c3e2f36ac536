/*
 * Completes the decline-decoder flow. On success it opens the passcode list with role "VERIFIED"
 * as a new task; on failure it only shows a toast. The activity is reached through the confirm
 * listener's click listener.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.widget.Toast;

import nl.lanvivan.passcoderapp.api.ResultCallback;

import org.json.JSONObject;

class BecomeVerifiedCallback extends ResultCallback {

    final DecoderCancelConfirmListener confirmListener;

    BecomeVerifiedCallback(DecoderCancelConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The response body is not inspected, so any successful call leads to the list screen.
        Intent intent = new Intent(confirmListener.clickListener.activity.getApplicationContext(), PasscodeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("role", "VERIFIED");

        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is set above.
        confirmListener.clickListener.activity.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onFailure() {
        Toast.makeText(confirmListener.clickListener.activity.getApplicationContext(), "Oops, Something went wrong", Toast.LENGTH_LONG).show();
    }
}
