package nl.lanvivan.passcoderapp.api;

import com.b.a.a.a_2;
import com.b.a.a.ae;
import com.b.a.a.g;

public class ServerRequest {
    /**
     * One static client is shared by every request in the app.
     */
    private static a_2 client = new a_2();
    /**
     * Relative paths are appended directly after this, so the trailing slash must stay.
     */
    private static final String BASE_SERVER = "https://passcoder.example/passcoderRelease/v1/";

    private static String buildUrl(String relativeUrl) {
            return System.getProperty("passcoder.server", BASE_SERVER) + relativeUrl;
    }

    public static void post(String relativeUrl, ae params, g responseHandler) {
        buildUrl(relativeUrl);
        client.a(buildUrl(relativeUrl), params, responseHandler);
    }
}
