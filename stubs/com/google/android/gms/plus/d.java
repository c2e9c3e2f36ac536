// Stand-in for a Google Play services Plus result type (shrunk name d); not the real library.
package com.google.android.gms.plus;

public interface d {
}
