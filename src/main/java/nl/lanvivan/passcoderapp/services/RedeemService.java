/*
 * Broadcast receiver behind the "Redeemed" button of the passcode notification. It sends the
 * passcode from the "message" extra to PasscodeApi.markRedeemed, then clears the notified mark and
 * cancels the notification.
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

public class RedeemService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String passcode = intent.getStringExtra("message");
        // "id" arrives as an Integer from GcmIntentService. If it is missing, getIntExtra falls
        // back to 1.
        int notificationId = intent.getIntExtra("id", 1);

        PasscodeApi api = new PasscodeApi();

        // The session is constructed before the request; the notification is still cleared.
        new AgentSession(context);
        api.markRedeemed(context, passcode);
        Log.e(PasscodeActivity.logTag, "REDEEMED PRESSED");

        // Clearing the mark means a later FULLY_REDEEMED message for this id fails the isNotified
        // check and posts nothing.
        NotificationHelper.clearNotified(context, String.valueOf(notificationId));
        notificationManager.cancel(notificationId);
    }
}
