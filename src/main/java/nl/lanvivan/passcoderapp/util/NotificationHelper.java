/*
 * Handles the user-facing side of a passcode: posting a notification with redeem, copy and dismiss
 * actions, tracking for each ID whether a notification was shown, copying a passcode to the
 * clipboard and launching a chosen app. showNotification records the ID as notified and builds
 * four broadcast PendingIntents that carry the ID and passcode. It then sounds an alert through
 * AlertPlayer if asked and posts the notification under the numeric ID. The notified flags live in
 * their own private preferences file, keyed by the ID string.
 */
package nl.lanvivan.passcoderapp.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.services.ClipboardService;
import nl.lanvivan.passcoderapp.services.FullyRedeemService;
import nl.lanvivan.passcoderapp.services.RedeemService;
import nl.lanvivan.passcoderapp.services.RemovalService;

public class NotificationHelper {

    /**
     * This preferences file holds one boolean per notification ID.
     */
    private static String notifPrefsName = "NotifDetails";

    public static void openPreferredApp(Context context) {
        // The preference holds a package name. "Nothing" turns launching off, and the default
        // package applies until the user picks one.
        String pref = PreferenceManager.getDefaultSharedPreferences(context).getString("application_preference","com.nianticproject.ingress");

        if (!pref.equals("Nothing")) {
            if(isAppInstalled(context, pref)) {
                //Preferred app is installed, launch it
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pref);
                context.startActivity(intent);
            } else {
                //Preferred app not found, tell the user
                Toast.makeText(context, "You don't have " + pref + " on your phone", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void copyToClipboard(Context context, String passcode) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(passcode);

        // The toast shows the passcode, which confirms what was copied.
        Toast.makeText(context, passcode, Toast.LENGTH_SHORT).show();
    }

    public static void showNotification(Context context,String id, String passcode, boolean playAlert) {
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotifyMgr;

        //1 - Retrieve the NotificationManager service
        mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationHelper.markNotified(context,id);

        Intent removeIntent = new Intent(context, RemovalService.class);
        // The removal intent carries the ID as a String, while the other three carry it as an
        // Integer, so each receiver must read the matching type.
        removeIntent.putExtra("id", id);
        // All four PendingIntents use request code 0 and FLAG_UPDATE_CURRENT, so intents that
        // compare equal would share one PendingIntent and have its extras replaced. Giving each
        // intent the current time plus 1 to 4 as its action keeps every notification's intents
        // apart, each with its own passcode and ID; at time 5000 the actions are "5001" to "5004".
        removeIntent.setAction(Long.toString(System.currentTimeMillis()+4));
        PendingIntent pendingRemoveIntent =  PendingIntent.getBroadcast(context,0,removeIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        Intent resultIntent = new Intent(context,FullyRedeemService.class);
        resultIntent.putExtra("message", passcode);
        // Integer.valueOf requires the ID to be a decimal int string; otherwise
        // NumberFormatException is thrown, after the ID has already been marked notified.
        resultIntent.putExtra("id", Integer.valueOf(id));
        resultIntent.setAction(Long.toString(System.currentTimeMillis()+1));
        PendingIntent redeemIntent =  PendingIntent.getBroadcast(context,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        Intent copyToClipboardResultIntent = new Intent(context,ClipboardService.class);
        copyToClipboardResultIntent.putExtra("message",passcode);
        copyToClipboardResultIntent.putExtra("id", Integer.valueOf(id));
        copyToClipboardResultIntent.setAction(Long.toString(System.currentTimeMillis()+2));
        PendingIntent copyToClipboardIntent =  PendingIntent.getBroadcast(context,0,copyToClipboardResultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        Intent individuallyRedeemedIntent = new Intent(context,RedeemService.class);
        individuallyRedeemedIntent.putExtra("id", Integer.valueOf(id));
        individuallyRedeemedIntent.putExtra("message", passcode);
        individuallyRedeemedIntent.setAction(Long.toString(System.currentTimeMillis()+3));
        PendingIntent individuallyRedeemed = PendingIntent.getBroadcast(context,0,individuallyRedeemedIntent,PendingIntent.FLAG_UPDATE_CURRENT);


        //2 - Build the notification
        mBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(passcode)
                .setContentText("This notification is only visible for you")
                .addAction(0, "Fully redeemed", redeemIntent)
                .addAction(0,"Redeemed", individuallyRedeemed)
                .setSmallIcon(R.drawable.ic_passcode_medium)
                .setContentIntent(copyToClipboardIntent)
                .setDeleteIntent(pendingRemoveIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX);



        if(playAlert){
            AlertPlayer.alert(context);
        }

        // The numeric ID is also the notification ID, so showing the same ID again replaces the
        // existing notification instead of adding one.
        mNotifyMgr.notify(Integer.valueOf(id), mBuilder.build());

    }

    public static void markNotified(Context context, String id) {
        SharedPreferences settings = context.getSharedPreferences(notifPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(id,true);
        editor.commit();
    }


    public static boolean isNotified(Context context, String id) {
        SharedPreferences settings = context.getSharedPreferences(notifPrefsName, Context.MODE_PRIVATE);
        if(settings != null){
           return  settings.getBoolean(id, false);
        }
        return false;

    }

    public static void clearNotified(Context context, String id) {
        SharedPreferences settings = context.getSharedPreferences(notifPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Writes false instead of removing the key; isNotified treats false the same as a missing
        // key.
        editor.putBoolean(id,false);
        editor.commit();
    }


    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            // A missing package surfaces as NameNotFoundException, which maps to false.
            app_installed = false;
        }
        return app_installed ;
    }

}
