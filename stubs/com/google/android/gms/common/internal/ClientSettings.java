// Stand-in for Google Play services' ClientSettings; not the real library.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collection;

/** The signed-in account and the scopes asked for. */
public final class ClientSettings {
    private final Account account;
    private final Collection<String> scopes;

    public ClientSettings(Account account, Collection<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    public Account getAccount() {
        return account;
    }

    public Collection<String> getAllRequestedScopes() {
        return scopes;
    }
}
