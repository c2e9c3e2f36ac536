// Stand-in for Google Play services' Plus entry point; not the real library.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final com.google.android.gms.common.api.b_2 API = new f();
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    public static final People PeopleApi = new People();

    public static final class People {
        /** The signed-in person, from the client object Plus.API made; null while not connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            com.google.android.gms.plus.internal.g plusClient = (com.google.android.gms.plus.internal.g) client.getClient();
            return plusClient == null ? null : plusClient.a();
        }
    }
}
