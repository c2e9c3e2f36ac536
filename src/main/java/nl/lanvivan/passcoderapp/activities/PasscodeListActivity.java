/*
 * Lists passcodes in a pull-to-refresh ListView. The list reloads through loadPasscodes on every
 * onResume, including the first, and also from PasscodeListRefreshListener. The adapter, refresh
 * layout and progress bar are package-private fields, so listeners and handlers that receive this
 * activity can reach them. The floating action button, attached to the list's scrolling, uses
 * OpenPasscodeClickListener and is made visible only for the ADMIN and DECODER roles.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.adapters.PasscodeAdapter;
import nl.lanvivan.passcoderapp.api.PasscodeApi;
import nl.lanvivan.passcoderapp.session.AgentSession;

public class PasscodeListActivity extends ActionBarActivity {
    private AgentSession userSession;
    PasscodeAdapter passcodeAdapter;
    SwipeRefreshLayout refreshLayout;
    CircularProgressBar progressBar;
    ListView passcodeList;


    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.button_background_pressed));
        refreshLayout.setOnRefreshListener(new PasscodeListRefreshListener(this));
    }

    /**
     * Each call creates a new PasscodeApi and sends a fresh list request, whose reply goes to
     * PasscodeListResponseHandler.
     */
    final void loadPasscodes() {
        new PasscodeApi().listAllPasscodes(new PasscodeListResponseHandler(this), getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Passcoder");
        setContentView(R.layout.activity_passcode_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        userSession = new AgentSession(getApplicationContext());
        passcodeAdapter = new PasscodeAdapter(getApplicationContext());
        passcodeList = (ListView) findViewById(R.id.lvPasscodeList);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swpLayout);
        setupRefresh();
        progressBar = (CircularProgressBar) findViewById(R.id.progressIndicator);
        FloatingActionButton fabButton = (FloatingActionButton) findViewById(R.id.button_floating_action);
        fabButton.attachToListView(passcodeList);
        fabButton.setOnClickListener(new OpenPasscodeClickListener(this));
        String userRole = userSession.getRole();
        // With a null role, or any role other than these two, the button keeps the visibility set
        // in the layout.
        if (userRole != null && (userRole.equals("ADMIN") || userRole.equals("DECODER"))) {
            fabButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_passcode_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_manage_users) {
            startActivity(new Intent(getApplicationContext(), ApprovalActivity2.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Settings is visible for every role. Only ADMIN sees user management, which here opens
        // ApprovalActivity2.
        if ("ADMIN".equals(userSession.getRole())) {
            menu.findItem(R.id.action_manage_users).setVisible(true);
            menu.findItem(R.id.action_settings).setVisible(true);
        } else if ("DECODER".equals(userSession.getRole())) {
            menu.findItem(R.id.action_manage_users).setVisible(false);
            menu.findItem(R.id.action_settings).setVisible(true);
        } else {
            menu.findItem(R.id.action_manage_users).setVisible(false);
            menu.findItem(R.id.action_settings).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the list each time the user returns from
        // another screen.
        super.onResume();
        loadPasscodes();
    }
}
