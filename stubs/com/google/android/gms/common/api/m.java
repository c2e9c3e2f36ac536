// Stand-in for Google Play services' connection failure listener type (shrunk name m); not the real library.
package com.google.android.gms.common.api;

public interface m {
}
