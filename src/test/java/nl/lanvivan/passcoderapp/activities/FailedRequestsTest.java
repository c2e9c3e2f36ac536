package nl.lanvivan.passcoderapp.activities;

import com.google.android.gms.plus.model.people.Person;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import nl.lanvivan.passcoderapp.api.AccountApi;
import nl.lanvivan.passcoderapp.api.CodeApi;
import nl.lanvivan.passcoderapp.api.PasscodeApi;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.session.AgentSession;
import org.json.JSONObject;
import org.junit.Test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;

/** A request that the server fails reaches the caller's onFailure, whether its body is JSON or not. */
public class FailedRequestsTest extends AppTest {
    private volatile String body;
    private int failures;

    @Test
    public void failedRequestsReachTheCaller() throws IOException {
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(UTF_8);
            exchange.sendResponseHeaders(500, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        down.start();
        System.setProperty("passcoder.server", "http://127.0.0.1:" + down.getAddress().getPort() + "/");
        ResultCallback failed = new ResultCallback() {
            public void onSuccess(JSONObject result) { fail("answered " + result); }
            public void onFailure() { failures++; }
        };
        AgentSession session = new AgentSession(context);
        Person person = new Person() {
            public String e() { return "agent@example.com"; }
            public String getLanguage() { return "en"; }
            public String getDisplayName() { return "Agent"; }
        };
        try {
            body = "{\"status\":\"error\",\"message\":\"Server error\"}";
            AccountApi.authenticate(context, "stand-in-token:agent@example.com", failed);
            new PasscodeApi().checkPasscode(context, "alpha", failed);
            CodeApi.createCode(context, failed);
            CodeApi.listCodes(context, failed);
            CodeApi.reportInvalidCode(context, "CODE", failed);
            UserApi.getStatus(context, failed);
            new UserApi().promoteToApprover(context, "1", failed);
            new UserApi().promoteToDecoder(context, "1", failed);
            new UserApi().unblockUser(context, "1", failed);
            new UserApi().verifyUser(context, "1", "Agent", "APPROVE", failed);
            AccountApi.register(context, person, "Agent", "regId", "CODE", failed);
            session.login("Agent", "regId", failed);
            waitFor(() -> failures == 12);
            body = "Server down";
            AccountApi.authenticate(context, "stand-in-token:agent@example.com", failed);
            session.login("Agent", "regId", failed);
            AccountApi.register(context, person, "Agent", "regId", "CODE", failed);
            waitFor(() -> failures == 15);
        } finally {
            down.stop(0);
        }
    }
}
