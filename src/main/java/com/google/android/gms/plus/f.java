package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.c.y;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

/**
 * Options of type g are optional; a null value falls back to a default g.
 */
final class f extends com.google.android.gms.common.api.b_2
{

    f()
    {
    }

    @Override
    public int a()
    {
        return 2;
    }

    @Override
    public com.google.android.gms.common.api.c_2 a(Context context, Looper looper, v settings, Object obj, l connectionCallbacks, m onConnectionFailedListener)
    {
        // Narrows the untyped options to g; any other non-null type throws ClassCastException
        // here.
        return a(context, looper, settings, (g)obj, connectionCallbacks, onConnectionFailedListener);
    }

    public com.google.android.gms.plus.internal.g a(Context context, Looper looper, v settings, g plusoptions, l connectionCallbacks, m onConnectionFailedListener)
    {
        PlusSession plussession;
        // Falls back to a default g so that plusoptions.b can be read below.
        if (plusoptions == null)
        {
            plusoptions = new g();
        }
        // The package name fills both package slots and the second String array is always empty.
        // The empty arrays given to toArray only fix the element type.
        plussession = new PlusSession(settings.b().name, y.a(settings.d()), (String[])plusoptions.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras());
        return new com.google.android.gms.plus.internal.g(context, looper, settings, plussession, connectionCallbacks, onConnectionFailedListener);
    }
}
