// Stand-in for Google Play services' client settings (shrunk name v); not the real library.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collection;

/** The signed-in account and the scopes asked for. */
public final class v {
    private final Account account;
    private final Collection<String> scopes;

    public v(Account account, Collection<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    public Account b() {
        return account;
    }

    public Collection<String> d() {
        return scopes;
    }
}
