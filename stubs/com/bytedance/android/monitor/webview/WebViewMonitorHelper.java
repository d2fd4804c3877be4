// Stand-in for the hybrid monitor SDK's WebViewMonitorHelper (outside code): records each monitored WebView's last url and load progress.
package com.bytedance.android.monitor.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The maps hold views weakly, so a collected WebView's entries go with it; each load or page start
 * resets progress to 0.
 */
public class WebViewMonitorHelper {
    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();

    private final Map<WebView, String> urls = new WeakHashMap<>();
    private final Map<WebView, Integer> progress = new WeakHashMap<>();

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onLoadUrl(WebView view, String url) {
        urls.put(view, url);
        progress.put(view, 0);
    }

    public synchronized void onPageStarted(WebView view, String url, Bitmap favicon) {
        urls.put(view, url);
        progress.put(view, 0);
    }

    public synchronized void onProgressChanged(WebView view, int newProgress) {
        progress.put(view, newProgress);
    }
}
