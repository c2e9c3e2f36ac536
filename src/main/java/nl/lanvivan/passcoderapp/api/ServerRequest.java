/*
 * Sends every API post through one shared AsyncHttpClient. The relative path is joined to a base
 * that the passcoder.server system property can replace.
 */
package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class ServerRequest {
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static final String BASE_SERVER = "https://passcoder.example/passcoderRelease/v1/";

    private static String buildUrl(String relativeUrl) {
            // The property is read on each call and joined with no separator, so a replacement
            // base must end with its own slash. For example, "user/get/status" is appended
            // directly after the base.
            return System.getProperty("passcoder.server", BASE_SERVER) + relativeUrl;
    }

    public static void post(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) {
        client.post(buildUrl(relativeUrl), params, responseHandler);
    }
}
