package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps separate success and failure targets, although AccountApi.login passes the same callback
 * for both.
 */
final class LoginCallback extends com.b.a.a.p {

    final ResultCallback successCallback;
    final ResultCallback failureCallback;

    LoginCallback(ResultCallback successCallback, ResultCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }


    @Override
    public void a(int statusCode, e_2[] headers, String responseString, Throwable throwable) {

        Log.e("asd", "asd");
        failureCallback.onFailure();
        super.a(statusCode, headers, responseString, throwable);
    }

    /**
     * Errors with a JSON array or JSON object body report onFailure before the superclass runs,
     * as the string-bodied error overload above does.
     */
    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray errorResponse) {
        Log.e("asd", "asd");
        failureCallback.onFailure();
        super.a(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
        failureCallback.onFailure();
        super.a(statusCode, headers, throwable, errorResponse);

    }

    @Override
    public void a(int statusCode, e_2[] headers, JSONObject response) {
        successCallback.onSuccess(response);
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseString) {
        Log.e("asd", "asd");
        super.a(statusCode, headers, responseString);
    }

    /**
     * A JSON array on the success path counts as a failure, because only an object is passed to
     * onSuccess.
     */
    @Override
    public void a(int statusCode, e_2[] headers, JSONArray response) {
        Log.e("asd", "asd");
        failureCallback.onFailure();
        super.a(statusCode, headers, response);
    }
}
