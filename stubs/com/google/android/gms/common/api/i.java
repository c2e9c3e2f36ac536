// Stand-in for Google Play services' API client type (shrunk name i); not the real library.
package com.google.android.gms.common.api;

public interface i {
    /** Connects. */
    void b();

    /** Whether it is connected. */
    boolean e();
}
