// Thin stand-in layer under the shrunk name the app calls (the handler type a post takes) over
// android-async-http 1.4.9's ResponseHandlerInterface; not the real library.
package com.b.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

public interface g extends ResponseHandlerInterface {
}
