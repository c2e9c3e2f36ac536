// Stand-in for Google Play services' Person; not the real library.
package com.google.android.gms.plus.model.people;

public interface Person extends com.google.android.gms.plus.a.a.a_2 {
}
