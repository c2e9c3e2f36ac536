/*
 * Broadcast receiver for a tap on the passcode notification: it copies the "message" extra to the
 * clipboard and then calls NotificationHelper.openPreferredApp, in that order.
 */
package nl.lanvivan.passcoderapp.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import nl.lanvivan.passcoderapp.activities.PasscodeActivity;
import nl.lanvivan.passcoderapp.util.NotificationHelper;

public class ClipboardService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        NotificationHelper.copyToClipboard(context, message);
        NotificationHelper.openPreferredApp(context);

        Log.e(PasscodeActivity.logTag, "COPY TO CLIPBOARD");
    }
}
