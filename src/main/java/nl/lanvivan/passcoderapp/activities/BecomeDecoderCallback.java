/*
 * Handles the server's answer to the accept-decoder request started by BecomeDecoderClickListener,
 * and reaches the activity through that listener. On a "success" status it records the DECODER
 * role and opens the passcode list as a fresh task. On any other status, and on failure, it undoes
 * the listener's busy state: it hides the progress indicator and re-enables the accept button in
 * its accent color.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.session.AgentSession;

import org.json.JSONException;
import org.json.JSONObject;

class BecomeDecoderCallback extends ResultCallback {

    final BecomeDecoderClickListener clickListener;

    BecomeDecoderCallback(BecomeDecoderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A result without "status" is ignored, so the progress indicator stays visible and the
        // button stays disabled.
        if (result.has("status")) {
            try {

                if (result.getString("status").equals("success")) {
                    Intent intent = new Intent(clickListener.activity.getApplicationContext(),PasscodeListActivity.class);
                    // NEW_TASK together with CLEAR_TASK replaces the whole back stack, so pressing
                    // back does not return to the decoder screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("role", "DECODER");
                    // The role goes into the intent extra and also into the static AgentSession
                    // field, so code that reads either one sees DECODER.
                    AgentSession.role = "DECODER";


                    clickListener.activity.startActivity(intent);
                }
                else{
                    // optString yields an empty string when the answer carries no "message", so
                    // the toast may be blank.
                    Toast.makeText(clickListener.activity.getApplicationContext(), result.optString("message"), Toast.LENGTH_LONG).show();
                    clickListener.activity.progressIndicator.setVisibility(View.GONE);
                    clickListener.activity.acceptButton.setTextColor(clickListener.activity.getResources().getColor(R.color.colorAccent));
                    clickListener.activity.acceptButton.setEnabled(true);
                }
            }
            catch (JSONException ex){
                // A status that is not a string ends up here. It is only logged, and the screen
                // keeps its busy state.
                Log.e(PasscodeActivity.logTag, "Could not read the accept-decoder answer");
            }
        }
    }

    @Override
    public void onFailure() {
        clickListener.activity.progressIndicator.setVisibility(View.GONE);
        clickListener.activity.acceptButton.setTextColor(clickListener.activity.getResources().getColor(R.color.colorAccent));
        clickListener.activity.acceptButton.setEnabled(true);
    }
}
