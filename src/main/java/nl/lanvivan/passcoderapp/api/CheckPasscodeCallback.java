package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Only a JSONObject success is handled. A JSON object error, or no answer at all, lets the
 * superclass run and then reports onFailure.
 */
class CheckPasscodeCallback extends JsonHttpResponseHandler {
    final PasscodeApi api;
    final ResultCallback callback;

    CheckPasscodeCallback(PasscodeApi api, ResultCallback callback) {
        this.api =api;
        this.callback = callback;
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

}
