// Thin stand-in layer under the shrunk name the app calls (the JSON handler) over
// android-async-http 1.4.9's JsonHttpResponseHandler, which parses the answer and delivers it
// on the looper of the thread that made the handler; not the real library.
package com.b.a.a;

import a.a.a.a.e_2;
import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class p extends JsonHttpResponseHandler implements g {

    private static e_2[] wrap(Header[] headers) {
        if (headers == null) return null;
        e_2[] wrapped = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) wrapped[i] = new e_2(headers[i]);
        return wrapped;
    }

    @Override public void onSuccess(int status, Header[] headers, JSONObject response) { a(status, wrap(headers), response); }
    @Override public void onSuccess(int status, Header[] headers, JSONArray response) { a(status, wrap(headers), response); }
    @Override public void onSuccess(int status, Header[] headers, String response) { a(status, wrap(headers), response); }
    @Override public void onFailure(int status, Header[] headers, Throwable t, JSONObject response) { a(status, wrap(headers), t, response); }
    @Override public void onFailure(int status, Header[] headers, Throwable t, JSONArray response) { a(status, wrap(headers), t, response); }
    @Override public void onFailure(int status, Header[] headers, String response, Throwable t) { a(status, wrap(headers), response, t); }

    // The app's callbacks override these; unless overridden they fall to the library's defaults.
    public void a(int status, e_2[] headers, JSONObject response) { super.onSuccess(status, headers, response); }
    public void a(int status, e_2[] headers, JSONArray response) { super.onSuccess(status, headers, response); }
    public void a(int status, e_2[] headers, String response) { super.onSuccess(status, headers, response); }
    public void a(int status, e_2[] headers, Throwable t, JSONObject response) { super.onFailure(status, headers, t, response); }
    public void a(int status, e_2[] headers, Throwable t, JSONArray response) { super.onFailure(status, headers, t, response); }
    public void a(int status, e_2[] headers, String response, Throwable t) { super.onFailure(status, headers, response, t); }
}
