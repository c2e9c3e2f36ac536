// Stand-in for Google Play services' UserRecoverableAuthException; not the real library.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** The intent to start so the user can recover. */
    public Intent getIntent() {
        return intent;
    }
}
