// Stand-in for Google Play services' Plus person type (shrunk name a.a.a); not the real library.
package com.google.android.gms.plus.a.a;

public interface a_2 {
    /** The person's account. */
    String e();

    /** The person's language. */
    String f();

    /** The person's display name. */
    String g();
}
