package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.c.y;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

/**
 * Options of type PlusOptions are optional; a null value falls back to a default PlusOptions.
 */
final class f extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{

    f()
    {
    }

    @Override
    public int getPriority()
    {
        return 2;
    }

    @Override
    public com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener)
    {
        // Narrows the untyped options to PlusOptions; any other non-null type throws ClassCastException
        // here.
        return buildClient(context, looper, settings, (Plus.PlusOptions)obj, connectionCallbacks, onConnectionFailedListener);
    }

    public com.google.android.gms.plus.internal.g buildClient(Context context, Looper looper, ClientSettings settings, Plus.PlusOptions plusoptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener)
    {
        PlusSession plussession;
        // Falls back to a default PlusOptions so that plusoptions.b can be read below.
        if (plusoptions == null)
        {
            plusoptions = new Plus.PlusOptions();
        }
        // The package name fills both package slots and the second String array is always empty.
        // The empty arrays given to toArray only fix the element type.
        plussession = new PlusSession(settings.getAccount().name, y.a(settings.getAllRequestedScopes()), plusoptions.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras());
        return new com.google.android.gms.plus.internal.g(context, looper, settings, plussession, connectionCallbacks, onConnectionFailedListener);
    }
}
