package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only a JSONObject success reaches the caller. Each of the three error overloads lets the
 * superclass run first and then reports onFailure. A non-object success body goes to the
 * superclass.
 */
final class RegisterCallback extends com.b.a.a.p {

    final ResultCallback callback;

    RegisterCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseString, Throwable throwable) {
        super.a(statusCode, headers, responseString, throwable);
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray errorResponse) {
        super.a(statusCode, headers, throwable, errorResponse);
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
        super.a(statusCode, headers, throwable, errorResponse);
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, e_2[] headers, JSONObject response) {
        callback.onSuccess(response);
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseString) {
        super.a(statusCode, headers, responseString);

    }

    @Override
    public void a(int statusCode, e_2[] headers, JSONArray response) {
        super.a(statusCode, headers, response);
    }
}
