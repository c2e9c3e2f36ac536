/*
 * Relays the reply to PasscodeApi.listAllPasscodes to one ResultCallback. A JSON object success
 * goes to onSuccess. A failure with a string, JSON array or JSON object body runs the superclass
 * first and then calls onFailure.
 */
package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class ListPasscodesCallback extends JsonHttpResponseHandler {
    final PasscodeApi api;
    /**
     * The only receiver of the result. A success whose body is an array or plain text stays with
     * the superclass and never arrives here.
     */
    final ResultCallback callback;

    ListPasscodesCallback(PasscodeApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
}
