/*
 * Alerts the user according to the ringer mode: silent does nothing, vibrate mode only vibrates,
 * and normal mode plays the chosen sound and then vibrates. Sounds play through one MediaPlayer
 * held in a static field, and each new play releases and replaces it. Vibration also depends on a
 * user preference.
 */
package nl.lanvivan.passcoderapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.IOException;

public class AlertPlayer {
    /**
     * This is null until the first sound plays, so stopSound needs an earlier playRingtone call.
     */
    private static MediaPlayer mediaPlayer;

    public static void stopSound(){
        mediaPlayer.stop();
    }

    public static void alert(Context context) {

        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (manager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                vibrate(context);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                playPreferredSound(context);
                vibrate(context);
                break;
        }
    }

    private static void playRingtone(Context context, Uri sound) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        stopSound();
        try {
            mediaPlayer.setDataSource(context, sound);
            // Nothing is prepared or started while the alarm stream is muted, so the alarm volume,
            // not the ringer volume, decides whether the sound is heard.
            if(manager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            System.out.println("OOPS");
        }
    }

    public static  void playPreferredSound(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // "Audio" holds the chosen sound as a URI string; until one is chosen, the default sound.
        String selectedSound = settings.getString("Audio", Settings.System.DEFAULT_NOTIFICATION_URI.toString());

        Uri notification = Uri.parse(selectedSound);

        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The silent check is repeated here because this method is public and can be called
        // without going through alert.
        if (manager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            playRingtone(context, notification);
        }



    }

    public static void vibrate(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Vibration is off unless the user turned on "pref_vibrate"; when on, it lasts 100 ms.
        Boolean enabled = settings.getBoolean("pref_vibrate", false);

        if(enabled) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
        }

    }

}
