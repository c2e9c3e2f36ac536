package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.PasscodeApi;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.session.AgentSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PasscodeTest extends AppTest {
    /** Adds a DECODER (decoder@example.com) and a VERIFIED agent (agent@example.com). */
    @Override
    protected Properties settings() {
        Properties settings = new Properties();
        settings.setProperty("seed", "src/test/resources/roles-seed.txt");
        return settings;
    }

    /** Runs a call of the app's API and waits for its answer. */
    public static JSONObject answer(Consumer<ResultCallback> call) {
        JSONObject[] answer = new JSONObject[1];
        call.accept(new ResultCallback() {
            public void onSuccess(JSONObject result) { answer[0] = result; }
            public void onFailure() { answer[0] = new JSONObject(); }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    public static void share(Context context, String... passcodes) {
        for (String passcode : passcodes) answer(cb -> new PasscodeApi().checkPasscode(context, passcode, cb));
    }

    /** "passcode:STATE" of each passcode as the server lists it (PasscodeApi.listAllPasscodes). */
    public static String passcodes(Context context) {
        JSONArray list = answer(cb -> new PasscodeApi().listAllPasscodes(cb, context)).optJSONArray("message");
        List<String> all = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) all.add(list.optJSONObject(i).optString("passcode") + ":" + list.optJSONObject(i).optString("state"));
        return String.join(" ", all);
    }

    private PasscodeActivity open(String account) {
        return Robolectric.buildActivity(PasscodeActivity.class, loginAs(account)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Submits through the form: the first frames shown while the server waits, then the answer and its colour. */
    private String submit(PasscodeActivity activity, String passcode, int frames) {
        ((EditText) activity.findViewById(R.id.section_label)).setText(passcode);
        String shown = "";
        synchronized (server) { // the server answers only once these frames have run
            activity.findViewById(R.id.btnSubmit).performClick();
            for (int i = 0; i < frames; i++) {
                ShadowLooper.idleMainLooper(i == 0 ? 0 : 600, TimeUnit.MILLISECONDS);
                shown += text(activity, R.id.lblStatusMessage) + "|";
            }
        }
        waitFor(() -> !activity.transmitting);
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS); // the dots have stopped
        TextView status = (TextView) activity.findViewById(R.id.lblStatusMessage);
        return shown + status.getText() + ":" + Integer.toHexString(status.getCurrentTextColor());
    }

    @Test
    public void submittedPasscodeIsStoredAndAnsweredInSuccessColourAfterTheDots() {
        PasscodeActivity activity = open("approver@example.com");
        assertEquals("Transmitting.|Transmitting..|Transmitting...|Passcode shared:ff69f0ae", submit(activity, " alpha ", 3));
        assertEquals("alpha:REDEEMABLE", passcodes(context));
    }

    @Test
    public void emptyOrRepeatedPasscodeShowsTheErrorInErrorColourAndEditingClearsIt() {
        PasscodeActivity activity = open("approver@example.com");
        share(context, "alpha");
        assertEquals("Empty passcode:ffff5252", submit(activity, "", 0));
        assertEquals("Passcode already shared:ffff5252", submit(activity, "ALPHA", 0));
        ((EditText) activity.findViewById(R.id.section_label)).append("2");
        assertEquals("", text(activity, R.id.lblStatusMessage));
        assertEquals("alpha:REDEEMABLE", passcodes(context));
    }

    private PasscodeListActivity openList(PasscodeActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_passcode_list);
        return Robolectric.buildActivity(PasscodeListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static View row(PasscodeListActivity list, int position) {
        ListView view = (ListView) list.findViewById(R.id.lvPasscodeList);
        return view.getAdapter().getView(position, null, view);
    }

    private static String rows(PasscodeListActivity list, int count) {
        ListView view = (ListView) list.findViewById(R.id.lvPasscodeList);
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == count);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            all.add(text(row, R.id.lblPasscode) + " " + text(row, R.id.lblPasscodeState) + " " + text(row, R.id.lblTimeAgo));
        }
        return String.join(", ", all);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsNewestFirstFullyRedeemedLastWithAgeRefreshesOnSwipeAndAddOpensSubmit() {
        PasscodeActivity activity = open("approver@example.com");
        share(context, "first", "second", "third");
        new PasscodeApi().markFullyRedeemed(context, "second");
        waitFor(() -> passcodes(context).contains("second:FULLY_REDEEMED"));
        PasscodeListActivity list = openList(activity);
        assertEquals("third REDEEMABLE just now, first REDEEMABLE just now, second FULLY_REDEEMED just now", rows(list, 3));
        assertEquals(View.GONE, list.findViewById(R.id.progressIndicator).getVisibility());

        share(context, "fourth");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swpLayout);
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals("fourth REDEEMABLE just now", rows(list, 4).split(", ")[0]);
        assertEquals(false, swipe.isRefreshing());

        View add = list.findViewById(R.id.button_floating_action);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(PasscodeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnPasscodeCopiesItPostsItsNotificationAndOpensThePreferredApp() {
        PasscodeActivity activity = open("approver@example.com");
        share(context, "alpha");
        PasscodeListActivity list = openList(activity);
        rows(list, 1);
        row(list, 0).findViewById(R.id.lnrPasscodeBackground).performClick();
        assertEquals("alpha", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("You don't have com.nianticproject.ingress on your phone", ShadowToast.getTextOfLatestToast());
        assertEquals("alpha", shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1).extras.getCharSequence("android.title").toString());

        ComponentName ingress = new ComponentName("com.nianticproject.ingress", "com.nianticproject.ingress.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(ingress);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(ingress, launcher);
        row(list, 0).findViewById(R.id.lnrPasscodeBackground).performClick();
        assertEquals(ingress, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    private static String visible(Activity activity) {
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) shown.add(menu.getItem(i).getTitle().toString());
        return String.join(", ", shown);
    }

    @Test
    public void menusShowWhatEachRoleMayOpen() {
        PasscodeActivity activity = open("approver@example.com");
        assertEquals("Settings, Passcode list, Manage users", visible(activity));
        assertEquals("Settings, Manage users", visible(openList(activity)));
        shadowOf(activity).clickMenuItem(R.id.action_manage_users);
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signOut();
        activity = open("decoder@example.com");
        assertEquals("Settings, Passcode list", visible(activity));
        assertEquals("Settings", visible(openList(activity)));

        signOut();
        assertEquals("Settings", visible(open("agent@example.com")));

        AgentSession.role = null; // as after the app was restarted
        assertEquals("Settings", visible(Robolectric.setupActivity(PasscodeListActivity.class)));
    }
}
