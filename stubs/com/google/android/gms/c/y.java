// Stand-in for a Google Play services helper; not the real library.
package com.google.android.gms.c;

import java.util.Collection;

public final class y {
    /** The scopes as one space-separated string. */
    public static String a(Collection<String> scopes) {
        return String.join(" ", scopes);
    }
}
