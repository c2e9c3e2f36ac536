/*
 * Routes the reply to AccountApi.login to two ResultCallbacks, one for success and one for
 * failure; login passes the same object for both. Error replies and a JSON array success log to
 * LoginActivity's tag, except a JSON object error, which is not logged. All of them report
 * onFailure before the superclass runs. Only a JSON object success reaches onSuccess.
 */
package nl.lanvivan.passcoderapp.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import android.util.Log;

import nl.lanvivan.passcoderapp.activities.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoginCallback extends JsonHttpResponseHandler {

    final ResultCallback successCallback;
    /**
     * Told of every error and of a JSON array success. It may be the very same object as
     * successCallback.
     */
    final ResultCallback failureCallback;

    LoginCallback(ResultCallback successCallback, ResultCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        Log.e(LoginActivity.logTag, "Login failed");
        // The failure is reported before the superclass call, the reverse of the other callbacks
        // in this package.
        failureCallback.onFailure();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    /**
     * Errors with a JSON array or JSON object body report onFailure before the superclass runs,
     * as the string-bodied error overload above does.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        Log.e(LoginActivity.logTag, "Login failed");
        failureCallback.onFailure();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    /**
     * Unlike the other two error overloads, this one writes no log line.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        failureCallback.onFailure();
        super.onFailure(statusCode, headers, throwable, errorResponse);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        successCallback.onSuccess(response);
    }

    /**
     * A plain-text success is logged and passed to the superclass, but neither callback is called.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.e(LoginActivity.logTag, "Login answer is not a JSON object");
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // An array body counts as a failed login even though the request itself succeeded.
        Log.e(LoginActivity.logTag, "Login answer is not a JSON object");
        failureCallback.onFailure();
        super.onSuccess(statusCode, headers, response);
    }
}
