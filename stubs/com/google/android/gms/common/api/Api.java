// Stand-in for Google Play services' Api; not the real library.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

/** An API added to a GoogleApiClient; its client builder makes the client object once connected. */
public final class Api {

    /** The client object an API makes on connecting. */
    public interface Client {
    }

    /** Tells an API's client object among those of a GoogleApiClient. */
    public static final class ClientKey {
    }

    public abstract static class AbstractClientBuilder {
        public abstract int getPriority();

        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                           GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);
    }

    private final AbstractClientBuilder clientBuilder;

    /**
     * Drops name and clientKey; Play services' Api keeps both.
     */
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.clientBuilder = clientBuilder;
    }

    AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }
}
