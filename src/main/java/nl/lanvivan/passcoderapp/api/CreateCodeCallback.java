package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONObject;

/**
 * Only a JSONObject success reaches the caller. A JSON object error, or no answer at all, lets the
 * superclass run and then reports onFailure.
 */
final class CreateCodeCallback extends com.b.a.a.p {

    final ResultCallback callback;

    CreateCodeCallback(ResultCallback callback) {
        this.callback = callback;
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
