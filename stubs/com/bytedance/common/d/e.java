// Stand-in for the WebView cache/accessibility helper (outside code): a(settings, mode) sets the cache mode, a(view, on) sets hardware layering.
package com.bytedance.common.d;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class e {
    public static void a(WebSettings settings, int cacheMode) {
        if (settings != null) settings.setCacheMode(cacheMode);
    }

    public static void a(WebView view, boolean hardware) {
        if (view != null) view.setLayerType(hardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }
}
