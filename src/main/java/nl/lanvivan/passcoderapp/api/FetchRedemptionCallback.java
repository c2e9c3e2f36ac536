/*
 * Handles the reply to PasscodeApi.markFullyRedeemed by consuming a JSON object success without
 * acting on it. Other outcomes go to the superclass.
 */
package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FetchRedemptionCallback extends JsonHttpResponseHandler {

    final PasscodeApi api;

    FetchRedemptionCallback(PasscodeApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

}
