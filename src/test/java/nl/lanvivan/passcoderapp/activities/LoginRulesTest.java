package nl.lanvivan.passcoderapp.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.models.AgentRole;
import nl.lanvivan.passcoderapp.models.Passcode;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;
import nl.lanvivan.passcoderapp.util.TimeFormatter;
import nl.lanvivan.passcoderapp.util.TokenStore;
import nl.lanvivan.passcoderapp.util.VersionChecker;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Rules the login rests on: the kept token, the answers' parsers, the version check, ages. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenIsKeptEncrypted() {
        TokenStore.saveToken(context, "secret-x-token");
        assertEquals("secret-x-token", TokenStore.getToken(context));
        String raw = context.getSharedPreferences(TokenStore.prefsName, 0).getAll().toString();
        assertFalse(raw, raw.contains("secret-x-token"));
    }

    @Test
    public void answersWithoutListParseToNullAndAdminIsApprover() throws Exception {
        JSONObject error = new JSONObject("{\"status\":\"error\",\"message\":\"Not signed in\"}");
        assertNull(Agent.parseList(error));
        assertNull(Passcode.parseList(error));
        assertNull(PasscodeDetail.parseList(error));
        assertEquals(AgentRole.APPROVER, Agent.parseRole("ADMIN"));
        assertEquals(AgentRole.DECODER, Agent.parseRole("DECODER"));
    }

    /** The app at appVersion checked against a forced server version. */
    private boolean check(String appVersion, String serverVersion) throws Exception {
        Context app = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources r = context.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return appVersion;
                    }
                };
            }
        };
        return VersionChecker.checkVersion(app, new JSONObject("{\"version\":{\"version\":\"" + serverVersion
                + "\",\"force\":1,\"messageForce\":\"Update\"}}"));
    }

    @Test
    public void forcedNewerVersionStopsByNumericOrder() throws Exception {
        assertFalse(check("1.9", "1.10"));
        assertTrue(check("1.10", "1.9"));
        assertTrue(check("1.10", "1.10"));
    }

    @Test
    public void ageIsReadable() {
        long now = System.currentTimeMillis();
        assertEquals("just now", TimeFormatter.getTimeAgo(now - 10000, context));
        assertEquals("5 minutes ago", TimeFormatter.getTimeAgo(now - 5 * 60000 - 1000, context));
        assertEquals("3 hours ago", TimeFormatter.getTimeAgo(now - 3 * 3600000 - 1000, context));
        assertEquals("4 days ago", TimeFormatter.getTimeAgo(now - 4 * 86400000L - 1000, context));
    }
}
