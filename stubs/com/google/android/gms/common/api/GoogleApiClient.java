// Stand-in for Google Play services' GoogleApiClient; not the real library.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Connects while an account has been chosen (ConnectionResult.chosenAccount); before that a
 * connect fails with a sign-in resolution. Callbacks are posted to the main looper.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final Set<String> scopes = new LinkedHashSet<>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;
        private Api api;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Keeps only the last callbacks given, where Play services registers each one; the failed
         * listener and addApi likewise keep only the last value.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public Builder addApi(Api api) {
            this.api = api;
            return this;
        }

        public Builder addScope(String scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder settings;
    private Api.Client client;
    private boolean connecting;

    GoogleApiClient(Builder settings) {
        this.settings = settings;
    }

    public void connect() {
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            connecting = false;
            Context context = settings.context;
            String account = ConnectionResult.chosenAccount;
            if (account == null) {
                Intent choose = new Intent().setPackage(context.getPackageName());
                settings.failedListener.onConnectionFailed(new ConnectionResult(
                        PendingIntent.getActivity(context, 0, choose, PendingIntent.FLAG_UPDATE_CURRENT)));
            } else {
                client = settings.api.getClientBuilder().buildClient(context, Looper.getMainLooper(),
                        new ClientSettings(new Account(account, "com.google"), settings.scopes),
                        null, settings.callbacks, settings.failedListener);
                settings.callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        client = null;
    }

    public boolean isConnected() {
        return client != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** The client object the added API made on connecting; null while not connected. */
    public Api.Client getClient() {
        return client;
    }
}
