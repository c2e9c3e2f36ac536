// Thin stand-in layer under the shrunk name the app calls (request params) over
// android-async-http 1.4.9's RequestParams, sent form-encoded; not the real library.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class ae extends RequestParams {

    public void a(String key, String value) {
        put(key, value);
    }
}
