// Stand-in for Google Play services' Plus account API holder (shrunk name e); not the real library.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class e {
    /** Gives the signed-in account's name. */
    public static final a_2 h = client -> Plus.PeopleApi.getCurrentPerson((GoogleApiClient) client).e();
}
