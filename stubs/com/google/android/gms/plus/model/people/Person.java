// Stand-in for Google Play services' Person; not the real library.
package com.google.android.gms.plus.model.people;

public interface Person {
    /** The person's account. */
    String e();

    /** The person's language. */
    String getLanguage();

    /** The person's display name. */
    String getDisplayName();
}
