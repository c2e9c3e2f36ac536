/*
 * Exercises the user management screens as the approver account: role tabs, restoring access, the
 * countdown info pages, promotions, and the promoted agent's accept or decline on the next login.
 * Helpers set up state and read it back. on() turns a lambda into a ResultCallback that fails the
 * test on error, verifiedAgents() creates codes and registers agents with them, and serverAgent()
 * reads an agent through UserApi to check what the server stored. next() and nextFromApp() wait
 * for the next started activity and then pop it, so the screens must be consumed in the order they
 * were started.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.CodeApi;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.fragments.BecomeApproverFragment;
import nl.lanvivan.passcoderapp.fragments.TermsFragment;
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.models.AgentRole;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;
import nl.lanvivan.passcoderapp.ui.AnimatedExpandableListAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UsersTest extends AppTest {
    private static final String APPROVER = "approver@example.com";

    /**
     * Any failure callback fails the test at once, so callers only handle results.
     */
    private static ResultCallback on(Consumer<JSONObject> success) {
        return new ResultCallback() {
            public void onSuccess(JSONObject result) {
                success.accept(result);
            }

            public void onFailure() {
                fail("call failed");
            }
        };
    }

    /** The approver makes a secure code for each name; each registers (name@example.com) with it. */
    private void verifiedAgents(String... names) {
        loginAs(APPROVER);
        List<String> codes = new ArrayList<>();
        for (String name : names) {
            // Codes are appended as their callbacks arrive, so codes.get(i) pairs a name with
            // whichever code came back i-th, not with the request made for that name.
            CodeApi.createCode(context, on(r -> codes.add(PasscodeDetail.parse(r).getCode())));
        }
        waitFor(() -> codes.size() == names.length);
        for (int i = 0; i < names.length; i++) {
            // The account is the lowercased name in the example.com domain, the same account the
            // later tests sign in with.
            register(names[i].toLowerCase() + "@example.com", names[i], codes.get(i));
        }
        // Signing out leaves the caller to sign in as whichever account the test needs next.
        signOut();
    }

    /** The agent as the server holds it now, asked through UserApi (needs the approver's session). */
    private Agent serverAgent(String name) {
        List<Agent> all = new ArrayList<>();
        new UserApi().getAllUsers(context, on(r -> all.addAll(Agent.parseList(r))));
        // The wait ends only when the list is non-empty; get() throws when no agent has exactly
        // this name.
        waitFor(() -> !all.isEmpty());
        return all.stream().filter(a -> a.getAgentName().equals(name)).findFirst().get();
    }

    private <T extends Activity> T open(Class<T> type, String role) {
        // The role goes in the ROLE extra; restoreAccess passes null, so getStringExtra("ROLE") on
        // that intent gives null.
        return Robolectric.buildActivity(type, new Intent(context, type).putExtra("ROLE", role)).setup().visible().get();
    }

    private static Intent next(Activity a) {
        // peek leaves the intent in place while waiting, and get then takes it, so a second call
        // sees the next start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only UserListFragment pages are matched by position; for other types position is
            // ignored and the first instance is returned, or null when none is attached.
            if (type.isInstance(f) && (!(f instanceof UserListFragment) || ((UserListFragment) f).position == position)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void usersScreenListsByRoleWithHintsExpandsRowsAndOpensEachTabsAddScreen() {
        verifiedAgents("Alice");
        loginAs(APPROVER);
        ActivityController<ApprovalActivity2> screen = Robolectric.buildActivity(ApprovalActivity2.class).setup().visible();
        ApprovalActivity2 a = screen.get();
        UserListFragment agents = fragment(a, UserListFragment.class, 0);
        UserListFragment decoders = fragment(a, UserListFragment.class, 1);
        // The wait lets the decoders page finish loading. With no decoders yet, it ends with its
        // hint header shown, while the agents page, which lists Alice, shows no header.
        waitFor(() -> decoders.headerShown);
        ExpandableListAdapter list = agents.listView.getExpandableListAdapter();
        assertEquals(1, list.getGroupCount());
        assertEquals("Alice", ((Agent) list.getGroup(0)).getAgentName());
        assertFalse(agents.headerShown);
        assertEquals(0, decoders.listView.getExpandableListAdapter().getGroupCount());

        waitFor(() -> agents.listView.getChildCount() > 0);
        agents.listView.performItemClick(agents.listView.getChildAt(0), 0, 0);
        assertTrue(agents.listView.isGroupExpanded(0));
        // While it expands, the animated container (child type 0) stands in for the row's buttons.
        assertEquals(0, ((AnimatedExpandableListAdapter) list).getChildType(0, 0));
        // Once the expansion finishes, the real child row with the revoke button is shown.
        waitFor(() -> agents.listView.findViewById(R.id.btnRevokeAccess) != null);

        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        a.tabHost.getChildAt(1).performClick();
        // Tapping a tab moves the pager to that page.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> decoders.listView.findViewById(R.id.lblMessage) != null);
        assertEquals("Tap the + button to promote an agent to decoder",
                ((TextView) decoders.listView.findViewById(R.id.lblMessage)).getText().toString());
        // The add action depends on the current page: page 1 opens the decoder info page, page 2
        // the approver info page, and page 0 the secure code screen.
        shadowOf(a).clickMenuItem(R.id.action_add);
        assertOpens(InfoDecoderAddActivity.class, next(a));

        pager.setCurrentItem(2); // where a swipe ends
        // Moving the pager directly also selects the matching tab.
        assertEquals(2, a.tabHost.getCurrentTab().getPosition());
        UserListFragment approvers = fragment(a, UserListFragment.class, 2);
        waitFor(() -> approvers.headerShown);
        shadowOf(a).clickMenuItem(R.id.action_add);
        assertOpens(InfoApproverAddActivity.class, next(a));

        a.tabHost.getChildAt(0).performClick();
        shadowOf(a).clickMenuItem(R.id.action_add);
        assertOpens(SecureCodeActivity.class, next(a));

        // Up goes to the parent screen that the manifest names.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertOpens(PasscodeListActivity.class, a.getSupportParentActivityIntent());

        // Leaving the screen lets its pages' receivers go.
        screen.pause().stop().destroy();
        // mReceivers is LocalBroadcastManager's private map keyed by registered receiver; after
        // destroy, the agents page's receiver field must not be among its keys.
        Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(context), "mReceivers");
        assertFalse(receivers.containsKey(ReflectionHelpers.getField(agents, "receiver")));
    }

    @Test
    public void restoreAccessUnblocksABlockedAgent() {
        loginAs(APPROVER);
        UserActivity a = open(UserActivity.class, null);
        waitFor(() -> a.userList.getChildCount() == 2);
        // The approver's own row opens with its buttons hidden; after a relayout (as a scroll
        // makes) it closes and its button row is kept for reuse.
        a.userList.performItemClick(a.userList.getChildAt(0), 0, 0);
        waitFor(() -> a.userList.findViewById(R.id.btnRevokeAccess) != null);
        a.userList.requestLayout();
        // Waiting until no layout is pending makes sure the relayout has run before the row is
        // tapped again.
        waitFor(() -> !a.userList.isLayoutRequested());
        a.userList.performItemClick(a.userList.getChildAt(0), 0, 0);
        waitFor(() -> a.userList.findViewById(R.id.btnRevokeAccess) == null);
        a.userList.performItemClick(a.userList.getChildAt(1), 1, 1); // BlockedAgent
        waitFor(() -> a.userList.findViewById(R.id.btnRevokeAccess) != null);
        Button restore = (Button) a.userList.findViewById(R.id.btnRevokeAccess);
        assertEquals("Restore Access", restore.getText().toString());
        assertEquals(View.VISIBLE, restore.getVisibility());
        restore.performClick();
        // The row's role label turns to [VERIFIED] once the restore goes through, and the server
        // is then asked to confirm the stored role.
        waitFor(() -> "[VERIFIED]".equals(((TextView) a.userList.getChildAt(1).findViewById(R.id.lblUserRole)).getText().toString()));
        assertEquals(AgentRole.VERIFIED, serverAgent("BlockedAgent").getRole());
    }

    @Test
    public void infoPagesCountDownThenOpenTheUsersWithTheirRole() {
        countDown(InfoDecoderAddActivity.class, "DECODER");
        countDown(InfoApproverAddActivity.class, "ADMIN");
    }

    private void countDown(Class<? extends Activity> type, String role) {
        Activity a = Robolectric.buildActivity(type).setup().get();
        TextView seconds = (TextView) a.findViewById(R.id.lblSecondsRemaining);
        Button accept = (Button) a.findViewById(R.id.btnAccept);
        assertEquals("10 seconds remaining", seconds.getText().toString());
        // Starting from 10 seconds, 9900 ms of main-looper time leaves the label at 1 with Accept
        // still disabled; the last 100 ms reaches 10000 ms, which shows 0 and enables Accept.
        ShadowLooper.idleMainLooper(9900, TimeUnit.MILLISECONDS);
        assertEquals("1 seconds remaining", seconds.getText().toString());
        assertFalse(accept.isEnabled());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("0 seconds remaining", seconds.getText().toString());
        assertTrue(accept.isEnabled());
        accept.performClick();
        Intent next = next(a);
        assertOpens(UserActivity.class, next);
        assertEquals(role, next.getStringExtra("ROLE"));
        // Accepting starts UserActivity with the page's role and finishes the info page.
        assertTrue(a.isFinishing());
    }

    /** In UserActivity for that role, the filter narrows to the agent, whose Promote asks first. */
    private void promote(String role, String name) {
        UserActivity a = open(UserActivity.class, role);
        waitFor(() -> a.userList.getChildCount() > 0);
        // The filter gets the lowercase name. The adapter narrows at once, but the shown rows need
        // a layout pass, hence the wait below.
        a.filterField.setText(name.toLowerCase());
        assertEquals(1, a.userList.getExpandableListAdapter().getGroupCount());
        waitFor(() -> a.userList.getChildCount() == 1);
        a.userList.performItemClick(a.userList.getChildAt(0), 0, 0);
        waitFor(() -> a.userList.findViewById(R.id.btnSetClearance) != null);
        a.userList.findViewById(R.id.btnSetClearance).performClick();
        // After the positive button is pressed, the screen starts ApprovalActivity2 and finishes.
        confirm("Are you sure you want to promote " + name);
        assertOpens(ApprovalActivity2.class, next(a));
        assertTrue(a.isFinishing());
    }

    private static void confirm(String question) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the message is compared, so any text after the question is not
        // checked.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(question));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private <T extends Activity> T nextLoginOpens(Class<T> type, String account) {
        signOut();
        // loginAs returns the intent of the first screen after sign-in, which the tests check
        // against the expected become screen.
        Intent next = loginAs(account);
        assertOpens(type, next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Intent nextFromApp() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void promotedDecoderAcceptsOrDeclinesOnNextLogin() {
        verifiedAgents("Alice", "Bob");
        loginAs(APPROVER);
        promote("DECODER", "Alice");
        promote("DECODER", "Bob");

        // Both promotions are pending, so each agent's next sign-in opens BecomeDecoderActivity.
        BecomeDecoderActivity alice = nextLoginOpens(BecomeDecoderActivity.class, "alice@example.com");
        alice.acceptButton.performClick();
        Intent next = next(alice);
        assertOpens(PasscodeListActivity.class, next);
        assertEquals("DECODER", next.getStringExtra("role"));
        BecomeDecoderActivity again = Robolectric.buildActivity(BecomeDecoderActivity.class).setup().get();
        again.acceptButton.performClick(); // nothing pending any more: the server's message
        // The button is enabled again once the reply arrives, and by then the toast has been
        // shown.
        waitFor(() -> again.acceptButton.isEnabled());
        assertEquals("There is no promotion to decoder for you", ShadowToast.getTextOfLatestToast());

        BecomeDecoderActivity bob = nextLoginOpens(BecomeDecoderActivity.class, "bob@example.com");
        bob.findViewById(R.id.lblDismissDecoder).performClick();
        confirm("Are you sure you don't want to become a decoder?");
        // Declining is confirmed in a dialog and then starts a screen with role VERIFIED, read
        // from the application's record of started activities.
        assertEquals("VERIFIED", nextFromApp().getStringExtra("role"));

        signOut();
        loginAs(APPROVER);
        assertEquals(AgentRole.DECODER, serverAgent("Alice").getRole());
        Agent b = serverAgent("Bob");
        assertEquals(AgentRole.VERIFIED, b.getRole());
        // After Bob declines, the server holds him as VERIFIED with an empty role status.
        assertEquals("", b.getRoleStatus());
    }

    @Test
    public void promotedApproverReadsTermsAndGivesDetailsOnNextLogin() {
        verifiedAgents("Carol");
        loginAs(APPROVER);
        promote("ADMIN", "Carol");

        BecomeApproverActivity a = nextLoginOpens(BecomeApproverActivity.class, "carol@example.com");
        // Page 0 holds the terms and page 1 the details form; both views are taken before any tap.
        View terms = fragment(a, TermsFragment.class, 0).getView();
        View details = fragment(a, BecomeApproverFragment.class, 1).getView();
        terms.findViewById(R.id.lblReadTerms).performClick();
        Intent full = next(a);
        assertOpens(InfoApproverTermsActivity.class, full);
        // The full terms open in InfoApproverTermsActivity, whose pager has 3 pages.
        assertEquals(3, Robolectric.buildActivity(InfoApproverTermsActivity.class, full).setup().get().pager.getAdapter().getCount());
        terms.findViewById(R.id.btnAccept).performClick();
        // Accepting the terms moves to the details page, and Back returns to the terms.
        assertEquals(1, a.pager.getCurrentItem());
        details.findViewById(R.id.btnBack).performClick();
        assertEquals(0, a.pager.getCurrentItem());

        ((TextView) details.findViewById(R.id.tbCountry)).setText("NL");
        ((TextView) details.findViewById(R.id.tbCity)).setText("Utrecht");
        details.findViewById(R.id.btnAccept).performClick();
        // Accepting with a country and city filled in starts a screen with role ADMIN, while the
        // server stores the role as APPROVER, as the last check shows.
        assertEquals("ADMIN", nextFromApp().getStringExtra("role"));
        View again = fragment(Robolectric.buildActivity(BecomeApproverActivity.class).setup().get(), BecomeApproverFragment.class, 1).getView();
        again.findViewById(R.id.btnAccept).performClick(); // nothing pending any more: the server's message
        // On a fresh become screen a second accept shows the server's refusal in the form's
        // message label rather than in a toast.
        waitFor(() -> again.findViewById(R.id.btnAccept).isEnabled());
        assertEquals("There is no promotion to approver for you",
                ((TextView) again.findViewById(R.id.lblMessage)).getText().toString());

        signOut();
        loginAs(APPROVER);
        assertEquals(AgentRole.APPROVER, serverAgent("Carol").getRole());
    }
}
