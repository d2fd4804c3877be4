// Stand-in for the webx extendable WebChromeClient (outside code, obfuscated name a): extensions bind to it; its listener's methods do nothing by default.
package com.bytedance.webx.d.a.a;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class a_2 extends WebChromeClient implements com.bytedance.webx.d.b {
    public static abstract class a {
        public void a(WebView view, int progress) {
        }

        public abstract com.bytedance.webx.a_2<?> w();
    }
}
