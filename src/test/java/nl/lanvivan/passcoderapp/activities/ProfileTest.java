/*
 * Checks that tapping the profile entry on the settings screen, signed in as the approver account,
 * shows a dialog whose message gives that agent's name and role.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {
    @Test
    public void profileShowsSignedInAgent() {
        loginAs("approver@example.com");
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        SettingsTest.click(settings, "profile");
        // getLatestDialog returns the dialog shown last, which here is the one the tap opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Agent: FirstApprover\nRole: ADMIN", shadowOf(dialog).getMessage().toString());
    }
}
