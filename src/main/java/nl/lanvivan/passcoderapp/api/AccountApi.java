/*
 * Builds and sends the account posts for registration, token authentication and login, all under
 * the "u/" path. Each call fills a RequestParams, adds the device id from
 * AgentSession.getAndroidId, and posts through ServerRequest with its own response handler. That
 * handler later turns the reply into a single ResultCallback call.
 */
package nl.lanvivan.passcoderapp.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.util.TokenStore;
import nl.lanvivan.passcoderapp.session.AgentSession;

public class AccountApi {

    /**
     * No null check, so accountPath("auth") gives "u/auth" and accountPath(null) gives "u/null".
     */
    public static String accountPath(String relativeUrl) {
        return "u/" + relativeUrl;
    }

    /**
     * Starts from the params TokenStore.buildHeaders returns for the context. person must not be
     * null, since its display name and language are read and sent as name and language.
     */
    public static void register(Context context, com.google.android.gms.plus.model.people.Person person, String agentName, String regId, String code, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("name", person.getDisplayName());
        params.put("language", person.getLanguage());
        params.put("agentName", agentName);
        params.put("code", code);
        params.put("regId", regId);
        params.put("deviceId", AgentSession.getAndroidId());
        ServerRequest.post(accountPath("register"), params, new RegisterCallback(callback));
    }

    /**
     * Starts from a new RequestParams rather than TokenStore.buildHeaders, and sends the app_version string
     * resource along with the token.
     */
    public static void authenticate(Context context, String idToken, ResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("token", idToken);
        params.put("version", context.getResources().getString(R.string.app_version));
        params.put("deviceId", AgentSession.getAndroidId());
        ServerRequest.post(accountPath("auth"), params, new AuthCallback(callback));
    }

    public static void login(Context context, String regId, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("regId", regId);
        params.put("deviceId", AgentSession.getAndroidId());
        // The same callback fills both roles of LoginCallback, so every success and failure it
        // reports lands on this one object.
        ServerRequest.post(accountPath("login"), params, new LoginCallback(callback, callback));
    }
}
