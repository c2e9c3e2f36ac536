/*
 * Preference screen built from the application_settings XML, with listeners on the
 * application_preference, community and profile entries. saveApplicationPreference writes a value
 * under application_preference.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import nl.lanvivan.passcoderapp.R;

public class SettingsActivity extends PreferenceActivity {
    Preference applicationPreference;

    final void saveApplicationPreference(String value) {
        // getPreferences uses a file keyed to this activity's class, which is separate from the
        // default shared preferences that the PreferenceActivity entries write to.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("application_preference", value);
        editor.commit();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.application_settings);
        applicationPreference = findPreference("application_preference");
        applicationPreference.setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this));
        Preference communityPreference = findPreference("community");
        communityPreference.setOnPreferenceClickListener(new CommunityPreferenceClickListener(this));
        Preference profileButton = findPreference("profile");
        profileButton.setOnPreferenceClickListener(new ProfileClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home button, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
