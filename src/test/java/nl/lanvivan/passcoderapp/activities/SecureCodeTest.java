/*
 * Drives the secure code screen as the signed-in approver. open() signs in, shows the activity and
 * waits for its list adapter. add(n) taps the add action and waits for n rows, and text() reads a
 * label from a shown row. Both need the fields that open() sets, so each test calls it first.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import nl.lanvivan.passcoderapp.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SecureCodeTest extends AppTest {
    private SecureCodeActivity activity;
    private ListView list;

    private void open() {
        loginAs("approver@example.com");
        activity = Robolectric.buildActivity(SecureCodeActivity.class).setup().visible().get();
        list = (ListView) activity.findViewById(R.id.lvSecureCodes);
        // Because the test waits for the adapter, the count of 0 checked next describes a loaded
        // empty list rather than a list that is not set up yet.
        waitFor(() -> list.getAdapter() != null);
    }

    private void add(int count) {
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // count is the total number of rows expected after this add, not how many to add, so
        // add(2) follows add(1).
        waitFor(() -> list.getChildCount() == count);
    }

    private String text(int row, int id) {
        // row indexes the list's shown child views, not adapter positions; a row that is not on
        // screen gives null, and the findViewById call then fails.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void addedCodeComesOnTopAndIsRemovedSharedAndCopied() {
        open();
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressIndicator).getVisibility());
        add(1);
        String first = text(0, R.id.lblSecureCode);
        add(2);
        String code = text(0, R.id.lblSecureCode);
        // The earlier code has moved to row 1, which shows that each new code is put on top.
        assertEquals(first, text(1, R.id.lblSecureCode));
        assertEquals("REDEEMABLE", text(0, R.id.lblSecureCodeState));

        list.getChildAt(0).findViewById(R.id.btnShareCode).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(code, send.getStringExtra(Intent.EXTRA_TEXT));

        list.performItemClick(list.getChildAt(0), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());

        list.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        // Removing does not drop the row: it stays first, its state turns INVALID and its remove
        // button is hidden, while the other code stays REDEEMABLE.
        waitFor(() -> text(0, R.id.lblSecureCodeState).equals("INVALID"));
        assertEquals(code, text(0, R.id.lblSecureCode));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.btnRemove).getVisibility());
        assertEquals("REDEEMABLE", text(1, R.id.lblSecureCodeState));
    }

    @Test
    public void codeRegistersAnAgentAndASwipeShowsWhoUsedIt() {
        open();
        add(1);
        String code = text(0, R.id.lblSecureCode);
        Intent next = register("new@example.com", "NewAgent", code);
        assertEquals(PasscodeActivity.class.getName(), next.getComponent().getClassName());
        signOut();
        loginAs("approver@example.com");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swpLayout);
        swipe.setRefreshing(true);
        // What the layout calls when a pull ends (its own drag animation does not run here).
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // After the refresh, the used code's state label shows the name of the agent that
        // registered with it.
        assertEquals("NewAgent", text(0, R.id.lblSecureCodeState));
        assertEquals(code, text(0, R.id.lblSecureCode));
    }
}
