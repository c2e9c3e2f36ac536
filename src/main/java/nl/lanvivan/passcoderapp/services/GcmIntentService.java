/*
 * Turns incoming GCM messages into notifications. onHandleIntent runs on the IntentService worker
 * thread, waits about a second, then picks a path by the message extras. A "purpose" extra gives a
 * plain notification, a "state" extra updates an earlier passcode notification, and anything else
 * gives the passcode notification with Redeemed and Fully redeemed buttons. Passcode notifications
 * are recorded with NotificationHelper.markNotified, and a later FULLY_REDEEMED message only
 * replaces one whose id isNotified reports. The redeem receivers and RemovalService clear that
 * mark. The wake lock from GcmBroadcastReceiver is released at the end of onHandleIntent,
 * including when the extras are empty or the type is not a regular message.
 */
package nl.lanvivan.passcoderapp.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.activities.LoginActivity;
import nl.lanvivan.passcoderapp.activities.PasscodeActivity;
import nl.lanvivan.passcoderapp.util.AlertPlayer;
import nl.lanvivan.passcoderapp.util.NotificationHelper;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for
 * this service while the service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {
    /**
     * Each show method assigns this again before using it.
     */
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Posts a "Fully redeemed" notification at default priority under the same numeric id as the
     * original passcode notification, so it takes that notification's place and its buttons
     * disappear. markNotified and then clearNotified are called for the id before anything is
     * posted. Integer.valueOf needs a decimal string; a non-numeric id throws
     * NumberFormatException at the notify call.
     */
    private void showFullyRedeemedNotification(String notificationId, String message) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.markNotified(this, notificationId);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setContentTitle("Fully redeemed")
                        .setContentText(message)
                        .setSmallIcon(R.drawable.ic_passcode_out)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true);

        NotificationHelper.clearNotified(this, notificationId);
        notificationManager.notify(Integer.valueOf(notificationId), builder.build());
    }

    /**
     * Posts an auto-cancelling big-text notification. With purpose "admin_approval" it gets the
     * title "New user approved" and no tap action. Any other purpose gets the title "Passcoder"
     * and opens LoginActivity when tapped. It then calls AlertPlayer.alert and logs, rather than
     * rethrows, any exception from it.
     */
    private void showNotification(String notificationId, String message, String purpose) {
        if (notificationId == null) {
            new NumberFormatException("notificationID is null, please contact developer");
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setSmallIcon(R.drawable.ic_passcode_appr)
                        .setAutoCancel(true);

        if (purpose.equals("admin_approval")) {
            builder.setContentTitle("New user approved");
        } else {
            Intent resultIntent = new Intent(getApplicationContext(), LoginActivity.class);

            int requestCode     = 1;
            int flags           = 0;
            // With request code 1 and flags 0, every plain notification matches and reuses one
            // PendingIntent. They can share it because the LoginActivity intent carries no extras.
            PendingIntent pi    = PendingIntent.getActivity(getApplicationContext(), requestCode, resultIntent, flags);

            builder.setContentIntent(pi);
            builder.setContentTitle("Passcoder");
        }

        notificationManager.notify(Integer.valueOf(notificationId), builder.build());

        try {
            AlertPlayer.alert(getApplicationContext());
        } catch (Exception e) {
            Log.e("exc", e.getStackTrace().toString());
        }
    }

    /**
     * Posts the max-priority passcode notification. Its title is the message. Tapping it goes to
     * ClipboardService, its two buttons go to FullyRedeemService and RedeemService, and dismissing
     * it goes to RemovalService. The id is marked as notified just before posting, so a later
     * FULLY_REDEEMED message for it is acted on.
     */
    private void showActionNotification(String notificationId, String message) {
        if (notificationId == null) {
            new NumberFormatException("notificationID is null, please contact developer");
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Removal intent: when you remove the notification without clicking one of the action buttons
        Intent removeIntent = new Intent(this, RemovalService.class);
        // RemovalService reads "id" with getStringExtra, so it gets the raw string. The other
        // three receivers read it with getIntExtra and are given the Integer form.
        removeIntent.putExtra("id", notificationId);
        // PendingIntents that differ only in extras count as the same. With request code 0 and
        // FLAG_UPDATE_CURRENT, passcode notifications would otherwise share one PendingIntent per
        // receiver and overwrite each other's extras, so each intent gets its own action from the
        // current time plus 1 to 4.
        removeIntent.setAction(Long.toString(System.currentTimeMillis()+4));
        PendingIntent removePendingIntent = PendingIntent.getBroadcast(this, 0, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Fully redeem: when one of the action buttons in the notification is clicked
        Intent fullyRedeemIntent = new Intent(this, FullyRedeemService.class);
        fullyRedeemIntent.putExtra("message", message);
        // A non-numeric id makes Integer.valueOf throw here, before the notified mark is set or
        // anything is posted.
        fullyRedeemIntent.putExtra("id", Integer.valueOf(notificationId));
        fullyRedeemIntent.setAction(Long.toString(System.currentTimeMillis()+1));
        PendingIntent fullyRedeemPendingIntent = PendingIntent.getBroadcast(this, 0, fullyRedeemIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Clipboard intent: when you click on the message in the notification
        Intent clipboardIntent = new Intent(this, ClipboardService.class);
        clipboardIntent.putExtra("message", message);
        clipboardIntent.putExtra("id", Integer.valueOf(notificationId));
        clipboardIntent.setAction(Long.toString(System.currentTimeMillis()+2));
        PendingIntent clipboardPendingIntent = PendingIntent.getBroadcast(this, 0, clipboardIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Redeem: when one of the action buttons in the notification is clicked
        Intent redeemIntent = new Intent(this, RedeemService.class);
        redeemIntent.putExtra("id", Integer.valueOf(notificationId));
        redeemIntent.putExtra("message", message);
        redeemIntent.setAction(Long.toString(System.currentTimeMillis()+3));
        PendingIntent redeemPendingIntent = PendingIntent.getBroadcast(this, 0, redeemIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.markNotified(GcmIntentService.this, notificationId);

        // BUILDING THE NOTIFICATION
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setContentTitle(message)
                        .setContentText("Tap here to copy the notification")
                        .addAction(0, "Fully redeemed", fullyRedeemPendingIntent)
                        .addAction(0, "Redeemed", redeemPendingIntent)
                        .setSmallIcon(R.drawable.ic_passcode_medium)
                        .setContentIntent(clipboardPendingIntent)
                        .setDeleteIntent(removePendingIntent)
                        .setPriority(Notification.PRIORITY_MAX);

        // Posting under an id already in use replaces that notification, so two messages with the
        // same id update one entry rather than stack.
        notificationManager.notify(Integer.valueOf(notificationId), builder.build());

        try {
            AlertPlayer.alert(getApplicationContext());
        } catch (Exception e) {
            Log.e("exc", e.getStackTrace().toString());
        }
    }

    /**
     * The order of the checks matters: "purpose" is tested before "state", so a message carrying
     * both is shown as a plain notification.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
        /*
         * Filter messages based on message type; any message types other than a regular message are ignored.
         */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // short delay before the notification is posted
                for (int i=0; i<1; i++) {
                    // The loop body runs once, so this waits about one second on the worker thread
                    // before posting. An interrupt just ends the wait early.
                    Log.i(PasscodeActivity.logTag, "Working... " + (i+1)
                            + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }

                Log.i(PasscodeActivity.logTag, "Completed work @ " + SystemClock.elapsedRealtime());

                // post notification to be shown

                String notificationID = "0"; // default id when none is sent

                if (extras.containsKey("purpose")) {
                    if (extras.containsKey("id")) {
                        // Without an "id" extra the id stays "0", so each such message replaces
                        // the last one posted under 0.
                        notificationID = extras.getString("id");
                    }
                    String purpose = extras.getString("purpose");

                    showNotification(notificationID, extras.getString("message"), purpose);
                } else if (extras.containsKey("state")) { // FULLY REDEEMED
                    String state = extras.getString("state");
                    // This id has no "0" fallback. It must match the id sent with the original
                    // passcode message, because it is used both for the cancel and for the
                    // isNotified lookup.
                    String fullyRedeemedId = extras.getString("id");
                    String fullyRedeemedMessage = extras.getString("message");

                    // Any other state value is ignored.
                    if (state.equals("FULLY_REDEEMED")) {
                        // cancel the notification if the option is set
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                        // When pref_remove_fr is true, the original notification is cancelled
                        // outright and no fully redeemed notification is shown. The preference
                        // defaults to false.
                        boolean cancel = sharedPreferences.getBoolean("pref_remove_fr", false);

                        if (cancel) {
                            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notifManager.cancel(Integer.valueOf(fullyRedeemedId));
                        } else if (NotificationHelper.isNotified(this, fullyRedeemedId)){
                            // only shows the fully redeemed notification when the notification has been shown before
                            showFullyRedeemedNotification(fullyRedeemedId, fullyRedeemedMessage);
                        }
                    }
                }
                else {
                    if (extras.containsKey("id")) {
                        notificationID = extras.getString("id");
                    }

                    // Messages with neither "purpose" nor "state" get the passcode notification
                    // with action buttons.
                    showActionNotification(notificationID, extras.getString("message"));
                }

                // Log the received message.
                Log.i(PasscodeActivity.logTag, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
