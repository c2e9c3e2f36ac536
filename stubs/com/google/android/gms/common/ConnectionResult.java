// Stand-in for Google Play services' ConnectionResult; not the real library.
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * A failed connect: sign-in is required. Its resolution opens the account chooser; the account
 * counts as chosen only when whoever plays the user picks it there (sets chosenAccount) before
 * the chooser answers RESULT_OK.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    /** The account picked in the chooser; null until then, so connects fail before. */
    public static String chosenAccount;

    private final PendingIntent resolution;

    /**
     * Takes no error code, unlike Play services' ConnectionResult(int, PendingIntent).
     */
    public ConnectionResult(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
