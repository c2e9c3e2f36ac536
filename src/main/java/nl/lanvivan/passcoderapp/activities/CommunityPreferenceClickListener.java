/*
 * Preference click handler in the settings screen that opens the same community URL as the
 * shutdown screen's button.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import nl.lanvivan.passcoderapp.R;

/**
 * Opens the community's web page.
 */
class CommunityPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    CommunityPreferenceClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.community_url))));
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
