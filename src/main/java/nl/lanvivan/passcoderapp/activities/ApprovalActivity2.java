/*
 * Shows a user list split into three tabs (Agents, Decoders and Approvers), each backed by a page
 * of a ViewPager, and asks UserApi for users as soon as it is created. Tapping a tab moves the
 * pager to the page with the same index. Swipes are reported to a page change listener that is
 * given this activity. The action bar's add item opens a different activity for each tab, so the
 * order tabs are added here and the switch in onOptionsItemSelected must stay in step.
 * broadcastUsersMessage sends a local broadcast that other components in the app can register for.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.UserApi;

public class ApprovalActivity2 extends AppCompatActivity implements MaterialTabListener {

    /**
     * Static, so every instance shares it and it outlives this activity; each onCreate replaces it
     * with the croutonViewGroup of the newly inflated layout.
     */
    public static LinearLayout croutonContainer;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    static List<nl.lanvivan.passcoderapp.models.Agent> userList;
    MaterialTabHost tabHost;

    // *** Intent Handling ***
    void broadcastUsersMessage(String message) {
        // Receivers must register for this exact action string with LocalBroadcastManager, and
        // they read the payload from the "message" extra; the broadcast stays inside the app
        // process.
        Intent intent = new Intent("passcoderapp.users.received");
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(ApprovalActivity2.this).sendBroadcast(intent);
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // The tab position is used directly as the page index, so tab i shows adapter page i.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_activity2);

        // *** Basic Material features (tabs, toolbar, actionbar) ***
        // Bind to the toolbar and sets the title and the title's text color
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("Users");

        // Set the material toolbar as the action bar
        // Display the back button arrow on the action bar
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, because the toolbar is not the action bar before that
        // call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabHost = (MaterialTabHost) findViewById(R.id.materialTabHost);

        // Tabs get positions 0, 1 and 2 in the order they are added, and onOptionsItemSelected
        // relies on that order.
        tabHost.addTab(tabHost.newTab().setText("Agents")
                .setTabListener(this));
        tabHost.addTab(tabHost.newTab().setText("Decoders")
                .setTabListener(this));
        tabHost.addTab(tabHost.newTab().setText("Approvers")
                .setTabListener(this));

        tabHost.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        tabHost.setAccentColor(getResources().getColor(R.color.colorAccent));

        croutonContainer = (LinearLayout) findViewById(R.id.croutonViewGroup);

        // Initialize the ViewPager and set an adapter
        pager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new ApprovalPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ApprovalPageChangeListener(this));

        // Request the users from the API; UserListCallback handles the response
        (new UserApi()).getSpecificUser(getApplicationContext(), new UserListCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_approval_activity2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        } else if (id == R.id.action_add) {
            Intent intent;
            // Example: with the Decoders tab (position 1) current, add opens
            // InfoDecoderAddActivity; any other position starts nothing.
            switch(tabHost.getCurrentTab().getPosition()){
                case 0:
                    intent = new Intent(this, SecureCodeActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(this, InfoDecoderAddActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(this, InfoApproverAddActivity.class);
                    startActivity(intent);
                    break;
            }
        }

        // Also reached for action_add after the activity is started, so the superclass still sees
        // that item.
        return super.onOptionsItemSelected(item);
    }
}
