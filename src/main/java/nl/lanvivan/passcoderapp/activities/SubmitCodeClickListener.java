/*
 * Handles the sign-up button and the register answer in one object. The click sends the Plus
 * person, the agent name, the registration id and the secure code. The answer either saves the
 * agent and continues into registerUser, or shows the server's message on the form.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;

import nl.lanvivan.passcoderapp.api.AccountApi;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.session.AgentSession;

import org.json.JSONObject;

/**
 * Registers the agent name and secure code, and receives the answer: the new agent is kept and
 * logged in, an error shows its message under the form.
 */
class SubmitCodeClickListener extends ResultCallback implements View.OnClickListener {

    final LoginActivity activity;

    SubmitCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at click time, so whatever is typed when the button is pressed is
        // what gets sent.
        AccountApi.register(activity.getApplicationContext(), AgentSession.plusPerson,
                activity.agentNameField.getText().toString(), activity.registrationId,
                activity.secureCodeField.getText().toString(), this);
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject agent = result.optJSONObject("message");
        // Both the "success" status and an agent object are required. Anything else falls through
        // to showing the message text.
        if ("success".equals(result.optString("status")) && agent != null) {
            activity.userSession.saveAgent(agent.optString("agentName"), agent.optString("uid"));
            activity.registerUser();
        } else {
            // On an error answer "message" is plain text. When it is an object, optString gives
            // its JSON text instead.
            activity.signUpMessage.setText(result.optString("message"));
        }
    }

    /**
     * Network failures are ignored, so the form stays as it is with no feedback.
     */
    @Override
    public void onFailure() {
    }
}
