package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Only a JSONObject success reaches the caller. A JSON object error, or no answer at all, lets the
 * superclass run and then reports onFailure.
 */
final class CreateCodeCallback extends JsonHttpResponseHandler {

    final ResultCallback callback;

    CreateCodeCallback(ResultCallback callback) {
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
