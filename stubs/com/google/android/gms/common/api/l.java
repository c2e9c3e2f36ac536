// Stand-in for Google Play services' connection callbacks type (shrunk name l); not the real library.
package com.google.android.gms.common.api;

public interface l {
}
