// Stand-in for Google Play services' GooglePlayServicesAvailabilityException; not the real library.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int statusCode;

    public GooglePlayServicesAvailabilityException(int statusCode, String message, Intent intent) {
        super(message, intent);
        this.statusCode = statusCode;
    }

    /** The Play services status code. */
    public int getConnectionStatusCode() {
        return statusCode;
    }
}
