/*
 * Screen listing every agent. onCreate sets up the toolbar and views, then builds the adapter and
 * applies the optional role from the intent. It then requests all users. When they arrive it fills
 * the adapter and only then attaches the filter watcher. Failures, including an answer that cannot
 * be parsed, hide the spinner and show a toast.
 */
package nl.lanvivan.passcoderapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.adapters.UserListAdapter;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.ui.AnimatedExpandableListView;

import org.json.JSONObject;

/**
 * All agents, narrowed by the filter field. The "ROLE" extra (DECODER or ADMIN) picks the
 * promotion that the rows offer.
 */
public class UserActivity extends ActionBarActivity {
    /**
     * Expandable list of agents, backed by userListAdapter.
     */
    AnimatedExpandableListView userList;
    /**
     * Holds the loaded agents and the current role's promotion. The filter replaces its users on
     * each edit.
     */
    UserListAdapter userListAdapter;
    CircularProgressBar progressBar;
    EditText filterField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("Users");
        setSupportActionBar(toolbar);
        // The up arrow is shown in the toolbar. Where it leads is decided by the activity's parent
        // setup.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userList = (AnimatedExpandableListView) findViewById(R.id.lvUsers);
        filterField = (EditText) findViewById(R.id.tbFilter);
        progressBar = (CircularProgressBar) findViewById(R.id.progressIndicator);

        userListAdapter = new UserListAdapter(this);
        // The manage-users menu opens this screen without a role; its rows then offer no promotion.
        String role = getIntent().getStringExtra("ROLE");
        if (role != null) {
            // parseRole maps "ADMIN" to APPROVER. A name that is not an AgentRole constant throws
            // IllegalArgumentException here.
            userListAdapter.setUserRole(Agent.parseRole(role));
        }

        // The request is made only once per onCreate. There is no refresh on this screen.
        new UserApi().getAllUsers(getApplicationContext(), new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                List users = Agent.parseList(result);
                // Agent.parseList returns null when "message" is no array or any entry cannot be
                // read, so a partly bad answer is handled like a failed request.
                if (users == null) {
                    onFailure();
                    return;
                }
                // The spinner is hidden only once the list is ready. Before that, the filter field
                // has no watcher.
                progressBar.setVisibility(View.GONE);
                userListAdapter.setUsers(users);
                userList.setAdapter(userListAdapter);
                // The filter works on the loaded list, so it is attached only once there is one.
                filterField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The filter result goes back into the same adapter. With no filter source
                        // shown here, each keystroke filters the list that the adapter currently
                        // holds.
                        userListAdapter.setUsers(userListAdapter.filterUsers(s.toString()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            @Override
            public void onFailure() {
                // Used both for network failures and for unparseable answers; the empty list stays
                // on screen.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Not able to load users", Toast.LENGTH_LONG).show();
            }
        });
    }
}
