/*
 * Broadcast receiver behind the "Fully redeemed" button of the passcode notification. It sends the
 * passcode from the "message" extra to PasscodeApi.markFullyRedeemed, then clears the notified
 * mark and cancels the notification.
 */
package nl.lanvivan.passcoderapp.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import nl.lanvivan.passcoderapp.activities.PasscodeActivity;
import nl.lanvivan.passcoderapp.api.PasscodeApi;
import nl.lanvivan.passcoderapp.session.AgentSession;
import nl.lanvivan.passcoderapp.util.NotificationHelper;

public class FullyRedeemService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notifManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String passcode = intent.getStringExtra("message");
        // The sender puts "id" as an Integer, so it is read back as an int; if it is absent, 1 is
        // used.
        int notificationId = intent.getIntExtra("id", 1);

        PasscodeApi api = new PasscodeApi();

        // The session is constructed before the request; the notification is cleared below.
        new AgentSession(context);
        api.markFullyRedeemed(context, passcode);

        Log.e(PasscodeActivity.logTag, "FULLY REDEEMED PRESSED");
        // The notified mark is keyed by the id's string form, so String.valueOf turns 42 back into
        // "42".
        NotificationHelper.clearNotified(context, String.valueOf(notificationId));
        notifManager.cancel(notificationId);
    }
}
