// Stand-in for the webx WebView context helper (outside code): rebinds a pooled WebView's context to the given one.
package com.bytedance.webx.h.d;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

public class a {
    public static void a(WebView webView, Context context) {
        if (webView == null || context == null) {
            return;
        }
        Context current = webView.getContext();
        if (current instanceof MutableContextWrapper) {
            ((MutableContextWrapper) current).setBaseContext(context);
        }
    }
}
