// Stand-in for Google Play services' auth token utility (shrunk name b); not the real library.
package com.google.android.gms.auth;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/** Tokens name their account; the backend replacement accepts exactly this form at u/auth. */
public final class b_2 {

    public static String getToken(Context context, String account, String scope, Bundle extras) throws IOException, a_2 {
        return "stand-in-token:" + account;
    }

    /** Clears a token; nothing is cached here. */
    public static void a(Context context, String token) throws a_2, IOException {
    }
}
