// Stand-in for Google Play services' Plus client object; not the real library.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.model.people.Person;

import java.util.Locale;

public class g implements Api.Client {
    private final PlusSession session;

    public g(Context context, Looper looper, ClientSettings settings, PlusSession session,
             GoogleApiClient.ConnectionCallbacks connectionCallbacks,
             GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.session = session;
    }

    /** The person of the session's account: named after the account, in the device's language. */
    public Person a() {
        final String account = session.accountName;
        return new Person() {
            @Override
            public String e() {
                return account;
            }

            @Override
            public String getLanguage() {
                return Locale.getDefault().getLanguage();
            }

            @Override
            public String getDisplayName() {
                return account.split("@")[0];
            }
        };
    }
}
