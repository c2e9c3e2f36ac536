package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.Properties;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.CodeApi;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;
import nl.lanvivan.passcoderapp.util.TokenStore;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginFlowTest extends AppTest {
    @Rule
    public TestName test = new TestName();

    @Override
    protected Properties settings() {
        Properties p = new Properties();
        p.setProperty("shutdown", "" + test.getMethodName().equals("shutDownServerOpensShutdownScreen"));
        if (test.getMethodName().equals("forcedUpdateStopsLogin")) {
            p.setProperty("version", "9.9");
            p.setProperty("force", "true");
        }
        return p;
    }

    private static Intent next(LoginActivity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void shutDownServerOpensShutdownScreen() {
        Intent next = next(Robolectric.setupActivity(LoginActivity.class));
        assertEquals(ShutdownActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newAgentWithValidCodeReachesPasscodeScreen() {
        loginAs("approver@example.com");
        String[] code = new String[1];
        CodeApi.createCode(context, new ResultCallback() {
            public void onSuccess(JSONObject result) {
                code[0] = PasscodeDetail.parse(result).getCode();
            }

            public void onFailure() {
            }
        });
        waitFor(() -> code[0] != null);
        Intent next = register("new@example.com", "NewAgent", code[0]);
        assertEquals(PasscodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VERIFIED", next.getStringExtra("role"));
    }

    @Test
    public void emptyCodeShowsNotVerifiedYet() {
        LoginActivity a = signUp("new@example.com", "NewAgent", "");
        View message = a.findViewById(R.id.lblApprovalMessage);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) message).getText().toString().startsWith("You are not verified yet."));
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsServersError() {
        LoginActivity a = signUp("new@example.com", "NewAgent", "WRONG123");
        waitFor(() -> a.signUpMessage.getText().length() > 0);
        assertEquals("This secure code is not valid", a.signUpMessage.getText().toString());
    }

    @Test
    public void cancelledAccountChoiceStaysSignedOutUntilPicked() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        chooseAccount(a, null);
        waitFor(() -> !a.apiClient.isConnecting());
        assertFalse(a.apiClient.isConnected());
        assertEquals(1f, a.regInfoLabel.getAlpha(), 0f);
        assertEquals(1f, a.findViewById(R.id.sign_in_button).getAlpha(), 0f);
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertNull(TokenStore.getToken(context));
        chooseAccount(a, "approver@example.com");
        assertEquals(PasscodeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void sharedTextReachesPasscodeField() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared1code");
        Intent next = next(signIn("approver@example.com", share));
        assertEquals("shared1code", next.getStringExtra("sharedText"));
        PasscodeActivity passcode = Robolectric.buildActivity(PasscodeActivity.class, next).setup().get();
        assertEquals("shared1code", ((TextView) passcode.findViewById(R.id.section_label)).getText().toString());
    }

    @Test
    public void sevenTapsOnVersionShowToken() {
        LoginActivity a = signIn("approver@example.com");
        next(a);
        View version = a.findViewById(R.id.lblversion);
        for (int i = 0; i < 6; i++) version.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        version.performClick();
        assertNotNull(TokenStore.getToken(context));
        assertEquals(TokenStore.getToken(context), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedUpdateStopsLogin() {
        LoginActivity a = signIn("approver@example.com");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please update the app to go on.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void registrationIdIsKeptPerAppVersion() {
        SharedPreferences prefs = context.getSharedPreferences(PasscodeActivity.class.getSimpleName(), 0);
        Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> prefs.contains("registration_id"));
        String id = prefs.getString("registration_id", "");
        assertEquals(id, Robolectric.setupActivity(LoginActivity.class).registrationId);
        // An id kept by another app version is discarded and a new one fetched.
        prefs.edit().putInt("appVersion", 0).commit();
        Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> !id.equals(prefs.getString("registration_id", id)));
    }

    @Test
    public void signUpNeedsAgentName() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        a.secureCodeField.setText("ABC");
        assertFalse(a.signUpButton.isEnabled());
        a.agentNameField.setText("Agent");
        assertTrue(a.signUpButton.isEnabled());
        a.agentNameField.setText("");
        assertFalse(a.signUpButton.isEnabled());
    }
}
