/*
 * Sends code posts under the "code/" path, each carrying the params TokenStore.buildHeaders builds
 * for the context. Every call gets its own handler, which reports to the caller's ResultCallback.
 */
package nl.lanvivan.passcoderapp.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import nl.lanvivan.passcoderapp.util.TokenStore;

public class CodeApi {

    private static String codePath(String relativeUrl) {
        // A null suffix becomes the bare prefix, so codePath(null) gives "code/". Other suffixes
        // are appended exactly as passed.
        return "code/" + (relativeUrl == null ? "" : relativeUrl);
    }

    public static void reportInvalidCode(Context context, String code, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("code", code);
        ServerRequest.post(codePath("/invalid"), params, new InvalidCodeCallback(callback));
    }

    public static void listCodes(Context context, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        // Sends only the stored params, with no extra field.
        ServerRequest.post(codePath("/list"), params, new ListCodesCallback(callback));
    }

    public static void createCode(Context context, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        ServerRequest.post(codePath("/new"), params, new CreateCodeCallback(callback));
    }
}
