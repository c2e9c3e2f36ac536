// Stand-in for Google Play services' Plus entry point; not the real library.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.Collection;

public final class Plus {
    public static final Api API = new Api("Plus.API", new f(), new Api.ClientKey());
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    public static final People PeopleApi = new People();

    public static final class PlusOptions {
        /** The visible-action types asked for. */
        final Collection<String> b = new ArrayList<>();
    }

    public static final class People {
        /** The signed-in person, from the client object Plus.API made; null while not connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            com.google.android.gms.plus.internal.g plusClient = (com.google.android.gms.plus.internal.g) client.getClient();
            return plusClient == null ? null : plusClient.a();
        }
    }
}
