// Stand-in for Google Play services' user-recoverable auth exception (shrunk name d); not the real library.
package com.google.android.gms.auth;

import android.content.Intent;

public class d extends a_2 {
    private final Intent intent;

    public d(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** The intent to start so the user can recover. */
    public Intent b() {
        return intent;
    }
}
