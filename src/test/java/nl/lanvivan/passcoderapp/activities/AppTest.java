package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.util.TokenStore;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.PasscoderServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend replacement per test, the app pointed at it, and the
 * sign-in done through LoginActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected PasscoderServer server;
    protected Context context;

    /** Settings of the backend replacement; tests override to change them. */
    protected Properties settings() {
        return new Properties();
    }

    @Before
    public void startServer() {
        context = RuntimeEnvironment.getApplication();
        server = PasscoderServer.start(settings());
        System.setProperty("passcoder.server", server.url());
        ConnectionResult.chosenAccount = null;
        LoginActivity.accountName = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens LoginActivity as the launcher does, taps sign-in and picks the account. */
    protected LoginActivity signIn(String account, Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        chooseAccount(activity, account);
        return activity;
    }

    /** Taps sign-in once it shows and answers the account chooser: picks the account, or cancels when null. */
    protected static void chooseAccount(LoginActivity activity, String account) {
        View button = activity.findViewById(R.id.sign_in_button);
        waitFor(() -> button.getAlpha() == 1f);
        button.performClick();
        shadowOf(activity).getNextStartedActivity();
        if (account == null) {
            shadowOf(activity).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        } else {
            ConnectionResult.chosenAccount = account;
            shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, null);
        }
    }

    protected LoginActivity signIn(String account) {
        return signIn(account, new Intent(Intent.ACTION_MAIN));
    }

    /** Signs in and waits until the login has opened the next screen. */
    protected Intent loginAs(String account) {
        LoginActivity activity = signIn(account);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Forgets the signed-in account (token, chosen account), as on another device. */
    protected void signOut() {
        context.getSharedPreferences(TokenStore.prefsName, 0).edit().clear().commit();
        LoginActivity.accountName = null;
        ConnectionResult.chosenAccount = null;
    }

    /** On another device, signs a new account up through the login form. */
    protected LoginActivity signUp(String account, String agentName, String code) {
        signOut();
        LoginActivity a = signIn(account);
        waitFor(() -> a.loginLayout.getVisibility() == View.VISIBLE);
        a.agentNameField.setText(agentName);
        a.secureCodeField.setText(code);
        a.signUpButton.performClick();
        return a;
    }

    /** Signs a new account up; returns the screen the login opened. */
    protected Intent register(String account, String agentName, String code) {
        LoginActivity a = signUp(account, agentName, code);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
