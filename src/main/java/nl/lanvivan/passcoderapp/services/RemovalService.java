/*
 * Runs when a passcode notification is swiped away and clears its notified mark, reading "id" as
 * the String the sender stored.
 */
package nl.lanvivan.passcoderapp.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.lanvivan.passcoderapp.util.NotificationHelper;

public class RemovalService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        NotificationHelper.clearNotified(context, id);
    }
}
