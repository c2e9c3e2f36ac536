// Thin stand-in layer under the shrunk name the app calls (a response header) over
// android-async-http 1.4.9's cz.msebera.android.httpclient.Header; not the real library.
package a.a.a.a;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

public class e_2 extends BasicHeader {

    public e_2(Header header) {
        super(header.getName(), header.getValue());
    }
}
