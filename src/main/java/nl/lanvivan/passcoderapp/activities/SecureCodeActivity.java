/*
 * Shows the user's secure codes in a pull-to-refresh list with an up button in the toolbar. Codes
 * load once in onCreate through CodeApi.listCodes and again through SecureCodeRefreshListener,
 * with SecureCodeListResponseHandler receiving the replies. The add menu item asks
 * CodeApi.createCode for a new code, and item taps go to SecureCodeItemClickListener. Each of
 * these receives this activity and can reach its package-private adapter, list, refresh layout and
 * progress bar.
 */
package nl.lanvivan.passcoderapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.adapters.SecureCodeAdapter;
import nl.lanvivan.passcoderapp.api.CodeApi;
import nl.lanvivan.passcoderapp.session.AgentSession;

public class SecureCodeActivity extends ActionBarActivity {
    private AgentSession userSession;
    ListView codeList;
    SecureCodeAdapter secureCodeAdapter;
    SwipeRefreshLayout refreshLayout;
    CircularProgressBar progressBar;

    /**
     * Created during construction on the main thread, so work posted to it runs on the UI thread.
     */
    final Handler handler = new Handler();

    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.button_background_pressed));
        refreshLayout.setOnRefreshListener(new SecureCodeRefreshListener(this));
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new SecureCodeItemClickListener(this);
    }

    final void loadSecureCodes() {
        CodeApi.listCodes(getApplicationContext(), new SecureCodeListResponseHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_code);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("Passcoder");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swpLayout);
        setupRefresh();
        userSession = new AgentSession(getApplicationContext());
        secureCodeAdapter = new SecureCodeAdapter(getApplicationContext());
        codeList = (ListView) findViewById(R.id.lvSecureCodes);
        codeList.setOnItemClickListener(createItemClickListener());
        progressBar = (CircularProgressBar) findViewById(R.id.progressIndicator);
        // Runs only on creation, so returning to this screen does not reload the list unless the
        // user pulls to refresh.
        loadSecureCodes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secure_code, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            // The create request passes only the context and a handler, so no user input goes into
            // the new code.
            CodeApi.createCode(getApplicationContext(), new SecureCodeAddResponseHandler(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
