// Stand-in for Google Play services' availability auth exception (shrunk name c); not the real library.
package com.google.android.gms.auth;

import android.content.Intent;

public class c_2 extends d {
    private final int statusCode;

    public c_2(int statusCode, String message, Intent intent) {
        super(message, intent);
        this.statusCode = statusCode;
    }

    /** The Play services status code. */
    public int a() {
        return statusCode;
    }
}
