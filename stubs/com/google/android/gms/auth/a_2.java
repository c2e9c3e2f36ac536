// Stand-in for Google Play services' auth exception (shrunk name a); not the real library.
package com.google.android.gms.auth;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
