// Stand-in for Google Play services' API type (shrunk name b); not the real library.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.v;

/** An API added to a GoogleApiClient; it makes the client object once connected. */
public abstract class b_2 {
    public abstract int a();

    public abstract c_2 a(Context context, Looper looper, v settings, Object options, l connectionCallbacks, m onConnectionFailedListener);
}
