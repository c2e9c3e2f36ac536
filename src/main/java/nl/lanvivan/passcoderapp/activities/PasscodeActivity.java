/*
 * Screen for submitting a passcode. Text shared into the app arrives as the sharedText extra and
 * prefills the field, and the button and field get a submit listener and a text watcher.
 * sendPasscode starts an animated status and hands the passcode to PasscodeApi.checkPasscode,
 * whose handler receives this activity. showResponse then renders the server reply. The options
 * menu is shaped by the role that AgentSession holds.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.PasscodeApi;
import nl.lanvivan.passcoderapp.session.AgentSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PasscodeActivity extends Activity {
    public static String logTag = "PASSCODER";
    PasscodeApi passcodeSender;
    Runnable dotsAnimator;
    private AgentSession userSession;
    Button submitButton;
    EditText passcodeField;
    private String sharedText = null;
    private TextView warningLabel;
    TextView statusLabel;
    private String role = null;
    /**
     * These fields are package-private alongside the handler, so LoadingDotsAnimator, which
     * receives this activity, can read and update the animation state that showStatus sets.
     */
    int dotCount = 1;
    int maxCount = 3;
    boolean transmitting = false;
    /**
     * Created when the activity is constructed on the main thread, so the animators posted to it
     * run on the UI thread.
     */
    Handler uiHandler = new Handler();
    String sentText;
    String pendingText;

    public void sendPasscode(String passcode) {
        showStatus("Transmitting");
        passcodeSender.checkPasscode(getApplicationContext(), passcode, new PasscodeResponseHandler(this));
    }

    /**
     * Expects a status and a message object holding data. success and error choose the normal or
     * error color; any other status keeps the current color. A missing key throws JSONException,
     * which is only printed, so the label keeps its previous text.
     */
    public void showResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            String message = response.getJSONObject("message").getString("data");
            if (status.equals("success")) {
                statusLabel.setTextColor(getResources().getColor(R.color.button_text_color));
            } else if (status.equals("error")) {
                statusLabel.setTextColor(getResources().getColor(R.color.button_text_color_error));
            }
            statusLabel.setText(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any pending animator before posting a new one, so a fresh status does not leave an
     * older animation queued.
     */
    public void showStatus(String status) {
        statusLabel.setTextColor(getResources().getColor(R.color.button_text_color));
        transmitting = true;
        pendingText = status;
        sentText = status;
        uiHandler.removeCallbacks(dotsAnimator);
        dotsAnimator = new LoadingDotsAnimator(this);
        uiHandler.post(dotsAnimator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcoder);
        // role is read from the intent, but the menu decides visibility from AgentSession's role.
        role = getIntent().getStringExtra("role");
        sharedText = getIntent().getStringExtra("sharedText");
        passcodeSender = new PasscodeApi();
        userSession = new AgentSession(getApplicationContext());
        warningLabel = (TextView) findViewById(R.id.lblWarning);
        warningLabel.setText(Html.fromHtml("<i>Please only share passcodes which are valid<i>"));
        statusLabel = (TextView) findViewById(R.id.lblStatusMessage);
        passcodeField = (EditText) findViewById(R.id.section_label);
        passcodeField.addTextChangedListener(new PasscodeTextWatcher(this));
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new PasscodeSubmitClickListener(this));
        // The field is prefilled after the text watcher is attached, so the watcher also sees the
        // shared text.
        if (sharedText != null) {
            passcodeField.setText(sharedText);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit_passcode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_passcode_list) {
            startActivity(new Intent(getApplicationContext(), PasscodeListActivity.class));
            return true;
        } else if (id == R.id.action_manage_users) {
            startActivity(new Intent(getApplicationContext(), UserActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A missing role is shown the menu of a plain agent. Settings visibility changes only for
        // ADMIN; other roles keep the menu's default.
        if ("ADMIN".equals(userSession.getRole())) {
            menu.findItem(R.id.action_passcode_list).setVisible(true);
            menu.findItem(R.id.action_manage_users).setVisible(true);
            menu.findItem(R.id.action_settings).setVisible(true);
        } else if ("DECODER".equals(userSession.getRole())) {
            menu.findItem(R.id.action_passcode_list).setVisible(true);
            menu.findItem(R.id.action_manage_users).setVisible(false);
        } else {
            menu.findItem(R.id.action_passcode_list).setVisible(false);
            menu.findItem(R.id.action_manage_users).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
