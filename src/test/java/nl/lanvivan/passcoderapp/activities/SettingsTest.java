/*
 * Tests the settings screen and the alert it configures: which app opens when a code is copied,
 * how the chosen sound, vibrate setting, ringer mode and alarm volume shape AlertPlayer.alert, and
 * the community link. JUnit builds a new instance for each test, so every test gets a fresh
 * SettingsActivity and fresh service shadows through the instance fields. The @Before hook records
 * each MediaPlayer as it is created, so players.get(0) is the first alert's player and
 * players.get(1) the second's.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.services.ClipboardService;
import nl.lanvivan.passcoderapp.util.AlertPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String INGRESS = "com.nianticproject.ingress";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

    /** Taps a preference of the settings screen. */
    static void click(SettingsActivity settings, String key) {
        // This method is static and package-visible so that other tests, such as the profile test,
        // tap preferences the same way; a key with no preference makes findPreference return null
        // and this line fails.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
    }

    /** Chooses an app as the preference's dialog does: asks the listener the screen set, then keeps the value. */
    private Intent chooseAndCopy(String value) {
        ListPreference pref = (ListPreference) settings.findPreference("application_preference");
        // If the listener rejects the value, the stored choice stays as it was.
        if (pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value)) {
            pref.setValue(value);
        }
        // The broadcast is addressed to ClipboardService with the code as its message. Idling the
        // main looper delivers it, so the returned intent (null when nothing started) reflects
        // this copy.
        app.sendBroadcast(new Intent(app, ClipboardService.class).putExtra("message", "code1"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chosenAppOpensOnCopyAndNothingOpensNone() {
        ComponentName main = new ComponentName(INGRESS, INGRESS + ".Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the activity with a MAIN/LAUNCHER filter makes the package installed and
        // launchable as far as the shadow package manager is concerned.
        packages.addIntentFilterForActivity(main, launcher);
        assertNull(chooseAndCopy("Nothing"));
        assertEquals(main, chooseAndCopy(INGRESS).getComponent());
        // Once the package is removed, choosing it opens nothing and a toast names the missing
        // package.
        packages.removePackage(INGRESS);
        assertNull(chooseAndCopy(INGRESS));
        assertEquals("You don't have " + INGRESS + " on your phone", ShadowToast.getTextOfLatestToast());
    }

    private final Uri sound = Uri.parse("content://media/internal/audio/media/7");
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

    @Before
    public void mediaPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // ShadowMediaPlayer needs media info for every data source it is given; MediaInfo(1000, 0)
        // describes a 1000 ms sound with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new MediaInfo(1000, 0));
    }

    @Test
    public void vibrateAndChosenSoundTakeEffectOnNextAlert() {
        // A nonzero alarm volume lets the alert start its sound; at volume 0 the player is created
        // but never started, as the last alert test shows.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        AlertPlayer.alert(app); // no sound chosen yet: the default one
        assertEquals(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        click(settings, "Audio");
        // Answers the activity the click started with a result that carries the chosen sound's
        // URI.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
        AlertPlayer.alert(app);
        // The second alert releases the first player, leaving it at END, before starting a new
        // player on the chosen sound.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState()); // the earlier sound let go
        assertEquals(DataSource.toDataSource(app, sound), players.get(1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        assertFalse(vibrator.isVibrating());
        click(settings, "pref_vibrate");
        AlertPlayer.alert(app);
        // Vibration stays off until the vibrate preference is ticked; after that, each alert
        // vibrates for 100 ms.
        assertEquals(100, vibrator.getMilliseconds());
    }

    @Test
    public void alertFollowsRingerModeAndAlarmVolume() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_vibrate", true).putString("Audio", sound.toString()).commit();
        // In silent mode nothing vibrates even with vibrate on; in vibrate mode it vibrates, but
        // no player is created.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        AlertPlayer.alert(app);
        assertFalse(vibrator.isVibrating());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        AlertPlayer.alert(app);
        assertTrue(vibrator.isVibrating());
        assertTrue(players.isEmpty());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        AlertPlayer.alert(app);
        // In normal mode with the alarm volume at 0, the player gets its data source but is not
        // started.
        assertEquals(ShadowMediaPlayer.State.INITIALIZED, players.get(0).getState());
    }

    @Test
    public void communityOpensPageFromSettingsAndShutdown() {
        Uri page = Uri.parse(app.getString(R.string.community_url));
        click(settings, "community");
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The settings entry and the shutdown screen's button both open the same community page.
        assertEquals(page, opened.getData());
        ShutdownActivity shutdown = Robolectric.setupActivity(ShutdownActivity.class);
        shutdown.findViewById(R.id.btnCommunity).performClick();
        opened = shadowOf(shutdown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(page, opened.getData());
    }
}
