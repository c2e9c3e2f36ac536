package nl.lanvivan.passcoderapp.api;

import android.content.Context;

import com.b.a.a.ae;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.util.TokenStore;
import nl.lanvivan.passcoderapp.session.AgentSession;

public class AccountApi {

    /**
     * accountPath("login") gives "u/login", which post() then appends to BASE_SERVER.
     */
    public static String accountPath(String relatvieUrl) {
        return "u/" + relatvieUrl;
    }

    /**
     * Sends the stored headers plus the agent name, code and registration id. The "name" and
     * "language" fields are read from person.
     */
    public static void register(Context context, com.google.android.gms.plus.model.people.Person person, String agentName, String regId, String code, ResultCallback callback) {
        ae params = TokenStore.buildHeaders(context);
        params.a("name", person.getDisplayName());
        params.a("language", person.getLanguage());
        params.a("agentName", agentName);
        params.a("code", code);
        params.a("regId", regId);
        params.a("deviceId", AgentSession.getAndroidId());
        ServerRequest.post(accountPath("register"), params, new RegisterCallback(callback));
    }

    /**
     * Starts from a new ae rather than TokenStore.buildHeaders, and sends the app_version string
     * resource along with the token.
     */
    public static void authenticate(Context context, String idToken, ResultCallback callback) {
        ae params = new ae();
        params.a("token", idToken);
        params.a("version", context.getResources().getString(R.string.app_version));
        params.a("deviceId", AgentSession.getAndroidId());
        ServerRequest.post(accountPath("auth"), params, new AuthCallback(callback));
    }

    public static void login(Context context, String idToken, ResultCallback callback) {
        ae params = TokenStore.buildHeaders(context);
        params.a("regId", idToken);
        params.a("deviceId", AgentSession.getAndroidId());
        // The same callback is passed as both the success and the failure target, so
        // LoginCallback's onFailure calls reach the caller.
        ServerRequest.post(accountPath("login"), params, new LoginCallback(callback, callback));
    }
}
