// Stand-in for Google Play services' Plus entry point; not the real library.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.Collection;

public final class Plus {
    public static final Api API = new Api("Plus.API", new f(), new Api.ClientKey());
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

    /** The signed-in person, from the client object Plus.API made; null while not connected. */
    public static final People PeopleApi = client -> {
        com.google.android.gms.plus.internal.g plusClient = (com.google.android.gms.plus.internal.g) client.getClient();
        return plusClient == null ? null : plusClient.a();
    };

    /** Gives the signed-in account's name. */
    public static final Account AccountApi = client -> PeopleApi.getCurrentPerson(client).e();

    public static final class PlusOptions {
        /** The visible-action types asked for. */
        final Collection<String> b = new ArrayList<>();
    }
}
