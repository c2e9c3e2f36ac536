/*
 * Preference change handler in settings that saves the chosen app.
 */
package nl.lanvivan.passcoderapp.activities;

import android.preference.Preference;

/**
 * Keeps the preferred app that a copied passcode opens.
 */
class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivity activity;

    SettingsPreferenceChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value is cast to String, as the preference is expected to hold text.
        activity.saveApplicationPreference((String) newValue);
        // Returning true lets the preference framework store the new value as well.
        return true;
    }
}
