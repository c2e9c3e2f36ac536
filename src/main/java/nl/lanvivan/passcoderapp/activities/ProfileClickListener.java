/*
 * Settings preference click handler that shows a dialog with the current agent.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.AlertDialog;
import android.preference.Preference;

import nl.lanvivan.passcoderapp.session.AgentSession;

/**
 * Shows the signed-in agent's name and role.
 */
class ProfileClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    ProfileClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A new session object is made on each click, so the dialog reflects whatever is stored at
        // that moment.
        AgentSession session = new AgentSession(activity.getApplicationContext());
        new AlertDialog.Builder(activity)
                .setTitle("Profile")
                .setMessage("Agent: " + session.getAgentName() + "\nRole: " + session.getRole())
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Returning true marks the click as handled.
        return true;
    }
}
