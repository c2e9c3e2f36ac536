package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONObject;

/**
 * Only a JSONObject success is handled. All errors go to the superclass, so onFailure is never
 * called.
 */
class CheckPasscodeCallback extends com.b.a.a.p {
    final PasscodeApi api;
    final ResultCallback callback;

    CheckPasscodeCallback(PasscodeApi api, ResultCallback callback) {
        this.api =api;
        this.callback = callback;
    }

    @Override
    public void a(int statusCode, e_2[] headers, JSONObject response) {
        callback.onSuccess(response);
    }

}
