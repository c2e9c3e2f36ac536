// Stand-in for Google Play services' Plus options (shrunk name g); not the real library.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.Collection;

final class g {
    /** The visible-action types asked for. */
    final Collection<String> b = new ArrayList<>();
}
