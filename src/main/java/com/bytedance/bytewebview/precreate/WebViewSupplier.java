/*
 * Creates WebViews by view id and caches a WebView under a template URL.
 */
package com.bytedance.bytewebview.precreate;

import android.content.Context;
import android.webkit.WebView;

public interface WebViewSupplier {
    WebView createWebView(Context context, String viewId);

    void cacheWebView(String templateUrl, WebView webView);
}
