package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each of the three error overloads lets the superclass run first and then reports onFailure. A
 * non-object success body is not overridden here.
 */
class ListPasscodesCallback extends com.b.a.a.p {
    final PasscodeApi api;
    final ResultCallback callback;

    ListPasscodesCallback(PasscodeApi api, ResultCallback callback) {
        this.api = api;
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
}
