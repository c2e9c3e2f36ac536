// Stand-in for Google Play services' PlusCommonExtras; not the real library.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
