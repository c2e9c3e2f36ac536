/*
 * Broadcast receiver for the approve action: it cancels the notification whose number arrives in
 * the "id" extra, then sends an APPROVE verification through UserApi for the user in the "userId"
 * and "userName" extras, with ApprovalCallback handling the reply.
 */
package nl.lanvivan.passcoderapp.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import nl.lanvivan.passcoderapp.activities.PasscodeActivity;
import nl.lanvivan.passcoderapp.api.UserApi;

public class ApprovalService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notifManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // remove the approval notification
        int notificationId = intent.getIntExtra("id", 1);
        // When "id" is missing or not stored as an int, getIntExtra returns 1, so notification 1
        // is cancelled instead.
        notifManager.cancel(notificationId);

        // send the approval
        String userId = intent.getStringExtra("userId");
        String userName = intent.getStringExtra("userName");
        new UserApi().verifyUser(context, userId, userName, "APPROVE", new ApprovalCallback(this));

        Log.e(PasscodeActivity.logTag, "APPROVE PRESSED");
    }
}
