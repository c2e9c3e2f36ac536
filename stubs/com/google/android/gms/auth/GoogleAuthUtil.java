// Stand-in for Google Play services' GoogleAuthUtil; not the real library.
package com.google.android.gms.auth;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/** Tokens name their account; the backend replacement accepts exactly this form at u/auth. */
public final class GoogleAuthUtil {

    /**
     * Ignores scope and extras; Play services would fetch a real OAuth token.
     */
    public static String getToken(Context context, String account, String scope, Bundle extras) throws IOException, GoogleAuthException {
        return "stand-in-token:" + account;
    }

    /** Clears a token; nothing is cached here. */
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
