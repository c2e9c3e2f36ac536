// Stand-in for Google Play services' PlusSession; not the real library.
package com.google.android.gms.plus.internal;

/** Keeps the signed-in account's name; the other parts are not used here. */
public class PlusSession {
    final String accountName;

    public PlusSession(String accountName, String scopes, String[] visibleActions, String[] requiredFeatures,
                       String packageForAuth, String callingPackage, String applicationName, PlusCommonExtras extras) {
        this.accountName = accountName;
    }
}
