package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three error overloads report onFailure without calling the superclass, unlike the other
 * callbacks in this package.
 */
class GetSpecificUserCallback extends com.b.a.a.p {

    final UserApi api;
    final ResultCallback callback;


    GetSpecificUserCallback(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONArray errorResponse) {
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseString, Throwable throwable) {
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, e_2[] headers, JSONObject response) {
        callback.onSuccess(response);
    }

}
