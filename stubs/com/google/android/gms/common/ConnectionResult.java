// Stand-in for Google Play services' ConnectionResult; not the real library.
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * A failed connect: sign-in is required. Asking for its resolution stands for the user choosing
 * the device's account (system property passcoder.account).
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    /** The account chosen through a resolution; null until then, so connects fail before. */
    public static String chosenAccount;

    private final PendingIntent resolution;

    public ConnectionResult(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public PendingIntent getResolution() {
        chosenAccount = System.getProperty("passcoder.account", "agent@example.com");
        return resolution;
    }
}
