/*
 * Tests push handling end to end under Robolectric. push() imitates a GCM delivery: it broadcasts
 * to the receiver, idles the main looper so the receiver runs, then runs the service it started on
 * the test thread, so the posted notification exists once push returns. shown() turns a
 * notification into one string of title, text and action titles, so each check is a single
 * comparison. Tests that redeem fire a notification's pending intents and then waitFor the
 * expected passcode states, because the server call completes asynchronously.
 */
package nl.lanvivan.passcoderapp.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.activities.AppTest;
import nl.lanvivan.passcoderapp.activities.LoginActivity;
import nl.lanvivan.passcoderapp.api.UserApi;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static nl.lanvivan.passcoderapp.activities.PasscodeTest.answer;
import static nl.lanvivan.passcoderapp.activities.PasscodeTest.passcodes;
import static nl.lanvivan.passcoderapp.activities.PasscodeTest.share;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    /** A push as GCM delivers it: a broadcast to GcmBroadcastReceiver, which starts GcmIntentService. */
    private void push(String... extras) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setComponent(new ComponentName(context, GcmBroadcastReceiver.class));
        // Extras come as name, value pairs: push("id", "1", "message", "alpha") sets id=1 and
        // message=alpha. An odd count throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        context.sendBroadcast(intent);
        // The broadcast is only queued until the main looper runs, and only then has the receiver
        // started the service read next.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Title and text, then the actions' titles. */
    private String shown(int id) {
        Notification n = notification(id);
        String shown = n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
        // Action titles are appended in order, so "[Fully redeemed] [Redeemed]" means actions[0]
        // fully redeems and actions[1] redeems. A notification with no actions gives just "title:
        // text".
        for (int i = 0; n.actions != null && i < n.actions.length; i++) shown += " [" + n.actions[i].title + "]";
        return shown;
    }

    @Test
    public void passcodePushPostsNotificationWhoseActionsRedeemOnServerAndClearIt() throws Exception {
        loginAs("approver@example.com");
        share(context, "alpha", "beta");
        push("id", "1", "message", "alpha");
        push("id", "2", "message", "beta");
        assertEquals("alpha: Tap here to copy the notification [Fully redeemed] [Redeemed]", shown(1));

        notification(1).contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("alpha", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // actions[1] is Redeemed. Beta, shared after alpha, is listed first and stays REDEEMABLE
        // while only alpha changes, and notification 1 is cancelled.
        notification(1).actions[1].actionIntent.send();
        waitFor(() -> passcodes(context).equals("beta:REDEEMABLE alpha:REDEEMED"));
        assertNull(notification(1));
        notification(2).actions[0].actionIntent.send();
        waitFor(() -> passcodes(context).equals("beta:FULLY_REDEEMED alpha:REDEEMED"));
        assertNull(notification(2));
    }

    @Test
    public void fullyRedeemedPushReplacesTheNotificationUnlessSwipedAwayOrRemovesItWhenSetTo() throws Exception {
        push("id", "1", "message", "alpha");
        // A second push with the same id 1 and state FULLY_REDEEMED replaces the post: the title
        // becomes "Fully redeemed", the message moves to the text, and no actions remain.
        push("id", "1", "message", "alpha", "state", "FULLY_REDEEMED");
        assertEquals("Fully redeemed: alpha", shown(1));

        push("id", "3", "message", "gamma");
        // Firing the delete intent acts as the user swiping the notification away. The shadow
        // still holds the old post, so the unchanged string below shows that the FULLY_REDEEMED
        // push left it alone.
        notification(3).deleteIntent.send();
        ShadowLooper.idleMainLooper();
        push("id", "3", "message", "gamma", "state", "FULLY_REDEEMED");
        assertEquals("gamma: Tap here to copy the notification [Fully redeemed] [Redeemed]", shown(3));

        push("id", "2", "message", "beta");
        // With pref_remove_fr set, a FULLY_REDEEMED push cancels the notification instead of
        // replacing it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_remove_fr", true).commit();
        push("id", "2", "message", "beta", "state", "FULLY_REDEEMED");
        assertNull(notification(2));
    }

    @Test
    public void purposePushPostsItsNotification() {
        // The purpose picks the title and tap action: admin_approval gets its own title and no
        // content intent, while news is titled Passcoder and opens LoginActivity.
        push("id", "3", "message", "Agent Newbie was approved", "purpose", "admin_approval");
        assertEquals("New user approved: Agent Newbie was approved", shown(3));
        assertNull(notification(3).contentIntent);
        push("id", "4", "message", "Welcome", "purpose", "news");
        assertEquals("Passcoder: Welcome", shown(4));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notification(4).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private JSONObject agent(String name) {
        JSONArray all = answer(cb -> new UserApi().getAllUsers(context, cb)).optJSONArray("message");
        // Searches the message array in order by agentName; gives the first match, or null when no
        // agent has that name.
        for (int i = 0; i < all.length(); i++) if (all.optJSONObject(i).optString("agentName").equals(name)) return all.optJSONObject(i);
        return null;
    }

    @Test
    public void approvalBroadcastVerifiesTheNamedAgent() {
        LoginActivity login = signIn("newbie@example.com"); // registers with an empty code
        waitFor(() -> login.findViewById(R.id.lnrLogin).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.tbAgentName)).setText("Newbie");
        login.findViewById(R.id.btnSignUp).performClick();
        // The approval message means the agent registered without a secure code, which the server
        // keeps UNVERIFIED until an approver verifies it.
        waitFor(() -> login.findViewById(R.id.lblApprovalMessage).getVisibility() == View.VISIBLE);
        signOut();
        loginAs("approver@example.com");
        JSONObject newbie = agent("Newbie");
        assertEquals("UNVERIFIED", newbie.optString("role"));

        // An explicit broadcast to ApprovalService carrying the agent's uid and name. The approval
        // is made as the agent signed in at that moment, so the expected "FirstApprover" is the
        // approver account's agent name.
        context.sendBroadcast(new Intent().setComponent(new ComponentName(context, ApprovalService.class))
                .putExtra("userId", newbie.optString("uid")).putExtra("userName", "Newbie"));
        // Verification completes asynchronously, so the user list is fetched again until the role
        // changes.
        waitFor(() -> agent("Newbie").optString("role").equals("VERIFIED"));
        assertEquals("FirstApprover", agent("Newbie").optString("approver"));
    }
}
