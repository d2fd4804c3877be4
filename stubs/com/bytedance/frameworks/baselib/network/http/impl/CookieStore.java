// Stand-in for the ttnet cookie store contract (outside code).
package com.bytedance.frameworks.baselib.network.http.impl;

import java.net.URI;
import java.util.List;

public interface CookieStore {
    void saveCookie(URI uri, RawCookie cookie);

    List<RawCookie> getCookies(URI uri);
}
