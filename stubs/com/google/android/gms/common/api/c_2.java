// Stand-in for Google Play services' API client object (shrunk name c); not the real library.
package com.google.android.gms.common.api;

public interface c_2 {
}
