// Stand-in for a Google Play services Cloud Messaging entry point (shrunk name b.b); not the real library.
package com.google.android.gms.b;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class b_2 {
    public static GoogleCloudMessaging a(Context context) {
        return GoogleCloudMessaging.getInstance(context);
    }
}
