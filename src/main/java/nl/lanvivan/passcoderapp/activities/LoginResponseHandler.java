/*
 * Callback for the login request. It checks the app version first, then reads the "message" field.
 * A missing agent object with "Not registered" opens the registration form. A present agent is
 * saved to the session and then routed to a pending-role screen, to the approval notice, or to the
 * passcode screen.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.util.VersionChecker;

import org.json.JSONObject;

/**
 * Handles the login answer: a forced update stops here; an account without agent gets the form;
 * an agent goes on by its roleStatus and role.
 */
class LoginResponseHandler extends ResultCallback {

    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The version check comes before anything else, so a forced update stops the flow before
        // any agent data is saved.
        if (!VersionChecker.checkVersion(activity, result)) {
            Toast.makeText(activity, result.optJSONObject("version").optString("messageForce"), Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject agent = result.optJSONObject("message");
        // Here "message" is not an object. Only the "Not registered" text shows the form, and any
        // other text is silently ignored.
        if (agent == null) {
            if ("Not registered".equals(result.optString("message"))) {
                activity.showLoginForm();
            }
            return;
        }
        // The agent is saved before branching, so every screen started below can read the name and
        // uid from the session.
        activity.userSession.saveAgent(agent.optString("agentName"), agent.optString("uid"));
        String role = agent.optString("role");
        String roleStatus = agent.optString("roleStatus");
        // roleStatus is tested before role, so a pending decoder or approver request wins over
        // whatever role the agent already has.
        if (roleStatus.equals("PENDING_DECODER")) {
            activity.startActivity(new Intent(activity, BecomeDecoderActivity.class));
        } else if (roleStatus.equals("PENDING_APPROVER")) {
            activity.startActivity(new Intent(activity, BecomeApproverActivity.class));
        } else if (role.equals("UNVERIFIED")) {
            // An unverified agent stays on this screen. The login panel slides away and the
            // approval message is shown in its place.
            activity.slideLoginOut();
            activity.findViewById(R.id.lblApprovalMessage).setVisibility(View.VISIBLE);
        } else {
            activity.slideLoginOut();
            Intent intent = new Intent(activity, PasscodeActivity.class);
            intent.putExtra("role", role);
            // Text shared into the app is passed on, so the passcode screen can prefill it.
            intent.putExtra("sharedText", activity.sharedText);
            activity.startActivity(intent);
        }
    }

    /**
     * The login request failed: the user is told, as registerUser does.
     */
    @Override
    public void onFailure() {
        Toast.makeText(activity.getApplicationContext(), "Failed to login", Toast.LENGTH_LONG).show();
    }
}
