/*
 * Turns the reply to the token post made by AccountApi.authenticate into at most one
 * ResultCallback call. JSON parsing and the choice of overload are left to
 * JsonHttpResponseHandler, which calls the overload that matches the body shape.
 */
package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only a JSONObject success reaches the caller. Each of the three error overloads lets the
 * superclass run first and then reports onFailure. A non-object success body goes to the
 * superclass.
 */
final class AuthCallback extends JsonHttpResponseHandler {

    final ResultCallback callback;

    AuthCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The superclass runs before the caller is told, so anything it does always happens first.
        super.onFailure(statusCode, headers, responseString, throwable);
        callback.onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        callback.onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        callback.onFailure();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        callback.onSuccess(response);
    }

    /**
     * Kept only to pass through. A plain-text success ends here and the callback is not called.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    /**
     * A JSON array success is treated the same way as plain text: it goes to the superclass, and
     * the caller is not told.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
    }
}
