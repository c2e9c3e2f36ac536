// Stand-in for Fabric's entry point; not the real library. Crash reporting does nothing here.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
