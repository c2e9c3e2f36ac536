package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONObject;

/**
 * Only a JSONObject success is handled. A JSON object error, or no answer at all, lets the
 * superclass run and then reports onFailure.
 */
class CheckPasscodeCallback extends com.b.a.a.p {
    final PasscodeApi api;
    final ResultCallback callback;

    CheckPasscodeCallback(PasscodeApi api, ResultCallback callback) {
        this.api =api;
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
