// Thin stand-in layer under the shrunk name the app calls (the HTTP client) over
// android-async-http 1.4.9's AsyncHttpClient; not the real library.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 extends AsyncHttpClient {

    public void a(String url, ae params, g handler) {
        post(url, params, handler);
    }
}
