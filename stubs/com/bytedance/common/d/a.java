// Stand-in for the WebView compat helper (outside code): a(webView) pauses, b(webView) resumes, a(settings, show) sets the zoom buttons.
package com.bytedance.common.d;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class a {
    public static void a(WebView webView) {
        if (webView != null) webView.onPause();
    }

    public static void b(WebView webView) {
        if (webView != null) webView.onResume();
    }

    public static void a(WebSettings settings, boolean displayZoomControls) {
        if (settings != null) settings.setDisplayZoomControls(displayZoomControls);
    }
}
