// Stand-in for ttnet's cookie handler (outside code): the platform cookie handler contract the share-cookie provider reads a host's cookies through.
package com.bytedance.frameworks.baselib.network.http.impl;

import java.net.CookieHandler;

public abstract class a extends CookieHandler {
}
