/*
 * Runs sign-in for the app. On creation it requests the user status from UserApi, wires the
 * agent-name and secure-code form, keeps any plain text shared into the app, checks Google Play
 * Services, loads or requests a GCM registration id, and builds a Google API client for Google+
 * sign-in. When the client connects, onConnected runs checkTokenAndProceed once. That call either
 * fetches a token or posts a LoginRunnable to the main thread. It also caches the current Google+
 * person here and in AgentSession, which registerUser later sends to AgentSession.login.
 * Connection failures are resolved through an activity started with request code 0, and
 * onActivityResult handles the result.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.atomic.AtomicInteger;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.session.AgentSession;
import nl.lanvivan.passcoderapp.util.TokenStore;

public class LoginActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<com.google.android.gms.plus.People.LoadPeopleResult> {
    static String accountName;
    public static String logTag = "PASSCODER";
    LinearLayout googlePlusLayout;
    AtomicInteger requestCounter = new AtomicInteger();
    String projectNumber = "YOUR_GCM_SENDER_ID";
    String registrationId;
    GoogleCloudMessaging gcm;
    GoogleApiClient apiClient;
    Person plusPerson;
    /**
     * True while a resolution activity started by resolveConnectionError is showing.
     * onConnectionFailed drops failures during that time, and onActivityResult clears the flag.
     */
    private boolean resolvingError;
    /**
     * When set, a connection failure starts its resolution at once instead of revealing the
     * sign-in button. Both onConnected and a cancelled resolution clear it.
     */
    boolean shouldResolve;
    private TextView approvalMessage;
    TextView signUpMessage;
    LinearLayout loginLayout;
    Context appContext;
    AgentSession userSession;
    /**
     * The last failure kept by onConnectionFailed, so that resolveConnectionError can act on it
     * later.
     */
    private ConnectionResult connectionResult;
    TextView regInfoLabel;
    EditText agentNameField;
    EditText secureCodeField;
    Button signUpButton;
    /**
     * Makes checkTokenAndProceed run on the first onConnected only, even if the client connects
     * again.
     */
    private boolean initialized = false;
    /**
     * Plain text received through ACTION_SEND, or null when the activity was not started that way.
     */
    String sharedText = null;

    /**
     * Returns the stored token, or the literal fallback message when the store holds null or a
     * zero-length string, so the toast and share intent in getToken always receive some text.
     */
    private String getTokenOrDefault() {
        String token = TokenStore.getToken(getApplicationContext());
        return token != null && token.length() >= 1 ? token : "Token is empty";
    }

    /**
     * Counts taps for getToken. It is reset only after the tenth tap.
     */
    private int tapCount = 0;

    /**
     * Returns the saved GCM registration id, or an empty string in two cases: when none is stored,
     * or when it was saved under a different versionCode. onCreate treats the empty result as the
     * cue to request a new registration.
     */
    private String loadRegistrationId(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i(logTag, "Registration not found.");
            return "";
        }
        // A registration stored by another app version is discarded.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(logTag, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Saves the id together with the current versionCode, the pair that loadRegistrationId checks.
     * commit writes synchronously before returning.
     */
    final void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getPrefs(context);
        int appVersion = getAppVersion(context);
        Log.i(logTag, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    /**
     * Both registration methods use this private preferences file, which is named after
     * PasscodeActivity's simple class name rather than this class.
     */
    private SharedPreferences getPrefs(Context context) {
        return getSharedPreferences(
                PasscodeActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Launches the resolution kept by onConnectionFailed with request code 0, which
     * onActivityResult handles. resolvingError is set first so that further failures are ignored
     * while the resolution is shown. Without a kept result that has a resolution, nothing happens.
     */
    final void resolveConnectionError() {
        if (connectionResult != null && connectionResult.hasResolution()) {
            try {
                resolvingError = true;
                startIntentSenderForResult(
                        connectionResult.getResolution().getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                resolvingError = false;
                apiClient.connect();
            }
        }
    }

    /**
     * Looks up the versionCode of the app's own package. The checked NameNotFoundException is
     * rethrown as an unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * A null token starts a GoogleTokenTask. Otherwise a LoginRunnable is posted to the main
     * looper, so it runs after the current callback returns.
     */
    private void checkTokenAndProceed() {
        if (TokenStore.getToken(getApplicationContext()) == null) {
            requestToken();
        } else {
            Handler mainHandler = new Handler(getApplicationContext().getMainLooper());
            mainHandler.post(new LoginRunnable(this));
        }
    }

    private void requestToken() {
        new GoogleTokenTask(this).execute();
    }

    /**
     * Needs plusPerson, which onConnected fills. Without it the user sees a failure toast and
     * nothing is sent. Otherwise the value of plusPerson.e() and the current registrationId go to
     * the session, and LoginResponseHandler receives the reply.
     */
    final void registerUser() {
        if (plusPerson == null) {
            Toast.makeText(getApplicationContext(), "Failed to login", Toast.LENGTH_LONG).show();
            return;
        }
        userSession.login(plusPerson.e(), registrationId, new LoginResponseHandler(this));
    }

    /**
     * Fades the hint label out over 600 ms with HintFadeInListener attached, while the form is
     * faded in over 400 ms. Alpha is set to zero before VISIBLE so the form does not flash at full
     * opacity.
     */
    final void showLoginForm() {
        regInfoLabel.animate()
                .alpha(0.0f)
                .setDuration(600)
                .setListener(new HintFadeInListener(this));
        loginLayout.setAlpha(0.0f);
        loginLayout.setVisibility(View.VISIBLE);
        loginLayout.animate()
                .alpha(1.0f)
                .setDuration(400);
    }

    /**
     * Fades the Google+ panel out over 300 ms. HideGooglePlusListener receives the animation
     * events.
     */
    final void hideGooglePlusPanel() {
        googlePlusLayout.animate().alpha(0.0f).setDuration(300).setListener(new HideGooglePlusListener(this));
    }

    /**
     * Shifts the form right by a full screen width, taking it off screen, and fades the hint
     * label. Both animations use default durations.
     */
    final void slideLoginOut() {
        loginLayout.animate()
                .translationX(getScreenWidth());
        regInfoLabel.animate().alpha(0.0f);
    }

    private View.OnClickListener createSignUpClickListener() {
        return new SubmitCodeClickListener(this);
    }

    /**
     * The width in pixels of the default display, read through Display.getWidth.
     */
    private float getScreenWidth() {
        Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }

    private TextWatcher createTextWatcher() {
        return new LoginFieldsTextWatcher(this);
    }

    /**
     * Returns true only when Play Services reports SUCCESS. A user-recoverable error shows the
     * library's error dialog with request code 9000. Any other error finishes the activity. Both
     * failure paths return false, so onCreate skips GCM setup.
     */
    final boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                Log.i(logTag, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Starts a RegistrationTask in the background. onCreate calls this only when no usable stored
     * id exists.
     */
    private void requestNewRegistration() {
        new RegistrationTask(this).execute(null, null, null);
    }

    final void onRegistrationIdReceived() {

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(logTag, "Connection suspended");
    }

    /**
     * Keeps the shared text, which is null if the intent carries no EXTRA_TEXT.
     */
    void readSharedIntent(Intent intent) {
        sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Clears shouldResolve and runs the token check once per activity instance. That check runs
     * before plusPerson is updated in this call. The current Google+ person is then copied into
     * this activity and the static AgentSession.plusPerson only when the API returns one;
     * otherwise any earlier value stays.
     */
    @Override
    public void onConnected(Bundle bundle) {
        shouldResolve = false;
        if (!initialized) {
            initialized = true;
            checkTokenAndProceed();
        }
        if (Plus.PeopleApi.getCurrentPerson(apiClient) != null) {
            plusPerson = Plus.PeopleApi.getCurrentPerson(apiClient);
            AgentSession.plusPerson = plusPerson;
        }
    }

    /**
     * Failures during a resolution are dropped. Otherwise the result is kept, and with
     * shouldResolve set it is resolved at once. If not, the hint label and sign-in button, which
     * onCreate left at alpha 0, fade in over 400 ms.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (!resolvingError) {
            connectionResult = result;
            if (shouldResolve) {
                resolveConnectionError();
            } else {
                regInfoLabel.animate().alpha(1.0f).setDuration(400);
                findViewById(R.id.sign_in_button).animate().alpha(1.0f).setDuration(400);
            }
        }
    }

    @Override
    public void onResult(com.google.android.gms.plus.People.LoadPeopleResult result) {

    }

    // Seven taps show the token, ten taps share it.
    public void getToken(View view) {
        tapCount += 1;
        if (tapCount == 7) {
            Toast.makeText(getApplicationContext(), getTokenOrDefault(), Toast.LENGTH_LONG).show();
        }
        if (tapCount == 10) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getTokenOrDefault());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            // The reset lets the sequence repeat, so the seventh tap of the next round shows the
            // toast again.
            tapCount = 0;
        }
    }

    /**
     * Request code 0 is the connection resolution. A non-OK result clears shouldResolve,
     * resolvingError is always cleared, and the client reconnects unless it is already connecting.
     * Request code 1 with RESULT_OK reconnects and requests a token again.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int responseCode,
                                    final Intent intent) {
        if (requestCode == 0) {
            if (responseCode != RESULT_OK) {
                shouldResolve = false;
            }
            resolvingError = false;
            if (!apiClient.isConnecting()) {
                apiClient.connect();
            }
        }
        if (requestCode == 1 && responseCode == RESULT_OK) {
            apiClient.connect();
            requestToken();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_signup);
        appContext = getApplicationContext();
        UserApi.getStatus(this, new LoginCallback(this));
        loginLayout = (LinearLayout) findViewById(R.id.lnrLogin);
        googlePlusLayout = (LinearLayout) findViewById(R.id.lnrGooglePlus);
        approvalMessage = (TextView) findViewById(R.id.lblApprovalMessage);
        approvalMessage.setText(Html.fromHtml("You are not <b>verified</b> yet.<br/><br/>Wait until a moderator approves you. You will be notified."));
        regInfoLabel = (TextView) findViewById(R.id.lblRegInfo);
        // The hint label and the sign-in button start invisible and appear only through the
        // fade-in in onConnectionFailed.
        regInfoLabel.setAlpha(0.0f);
        regInfoLabel.setText(Html.fromHtml("Login with your google account to proceed"));
        agentNameField = (EditText) findViewById(R.id.tbAgentName);
        agentNameField.addTextChangedListener(createTextWatcher());
        secureCodeField = (EditText) findViewById(R.id.tbSecureCode);
        secureCodeField.addTextChangedListener(createTextWatcher());
        signUpButton = (Button) findViewById(R.id.btnSignUp);
        signUpButton.setOnClickListener(createSignUpClickListener());
        signUpMessage = (TextView) findViewById(R.id.lblSignUpMessage);
        TextView appVer = (TextView) findViewById(R.id.lblversion);
        appVer.setText("v" + getApplicationContext().getResources().getString(R.string.app_version));
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only an ACTION_SEND whose type is exactly text/plain is read. Other shares leave
        // sharedText null.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                readSharedIntent(intent);
            }
        }

        // GCM setup runs only when Play Services is usable, and an empty stored id triggers a new
        // registration.
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
            registrationId = loadRegistrationId(getApplicationContext());
            if (registrationId.isEmpty()) {
                requestNewRegistration();
            }
        } else {
            Log.i(logTag, "No valid Google Play Services APK found.");
        }
        userSession = new AgentSession(getApplicationContext());
        // The client is built here but not connected. The outcome of a later connect arrives in
        // onConnected or onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setAlpha(0.0f);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setOnClickListener(new LoginButtonClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action, and every other item falls through to the
        // default handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only a connected client when the activity stops.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }
}
