/*
 * Gives the reply to UserApi.getSpecificUser to one ResultCallback. A JSON object success goes to
 * onSuccess, and all three failure shapes call onFailure.
 */
package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class GetSpecificUserCallback extends JsonHttpResponseHandler {

    final UserApi api;
    final ResultCallback callback;


    GetSpecificUserCallback(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    /**
     * These three failure overloads call only the callback and never the superclass. The caller
     * therefore hears of every error, while the base handler does nothing for it.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        callback.onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        callback.onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        callback.onSuccess(response);
    }

}
