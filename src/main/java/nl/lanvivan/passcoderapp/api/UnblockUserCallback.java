package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONObject;

/**
 * Only a JSONObject success reaches the caller. A JSON object error, or no answer at all, lets the
 * superclass run and then reports onFailure.
 */
class UnblockUserCallback extends com.b.a.a.p {

    final UserApi api;
    final ResultCallback callback;


    UnblockUserCallback(UserApi api, ResultCallback callback) {
        this.api = api;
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
