// Stand-in for the WebView monitor (outside code): records WebView lifecycle and load events to android.util.Log.
package com.bytedance.android.monitorV2.webview;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class n {
    private static final String TAG = "WebViewMonitor";
    private static final n INSTANCE = new n();

    public static n a() {
        return INSTANCE;
    }

    private static String id(WebView webView) {
        return webView == null ? "null" : Integer.toHexString(System.identityHashCode(webView));
    }

    /** loadUrl */
    public void g(WebView webView, String url) {
        Log.d(TAG, id(webView) + " load " + url);
    }

    /** page started */
    public void c(WebView webView, String url) {
        Log.d(TAG, id(webView) + " started " + url);
    }

    /** page started, with its icon */
    public void a(WebView webView, String url, android.graphics.Bitmap favicon) {
        c(webView, url);
    }

    /** monitor installed on a new web view */
    public void j(WebView webView) {
        Log.d(TAG, id(webView) + " monitored");
    }

    /** page finished */
    public void e(WebView webView, String url) {
        Log.d(TAG, id(webView) + " finished " + url);
    }

    /** attached / ready */
    public void n(WebView webView) {
        Log.d(TAG, id(webView) + " ready");
    }

    /** detached */
    public void t(WebView webView) {
        Log.d(TAG, id(webView) + " detached");
    }

    /** paused */
    public void p(WebView webView) {
        Log.d(TAG, id(webView) + " paused");
    }

    /** destroyed */
    public void l(WebView webView) {
        Log.d(TAG, id(webView) + " destroyed");
    }

    public void a(WebView webView, int progress) {
        Log.v(TAG, id(webView) + " progress " + progress);
    }

    public void a(WebView webView, WebResourceRequest request, WebResourceError error) {
        Log.w(TAG, id(webView) + " error " + (request == null ? null : request.getUrl()) + " " + (error == null ? null : error.getDescription()));
    }

    public void a(WebView webView, int errorCode, String description, String failingUrl) {
        Log.w(TAG, id(webView) + " error " + errorCode + " " + description + " " + failingUrl);
    }

    public void a(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        Log.w(TAG, id(webView) + " http error " + (request == null ? null : request.getUrl()) + " " + (response == null ? null : response.getStatusCode()));
    }

    private volatile boolean enabled;
    private volatile Config config;

    /** Turns the web view monitor on or off. */
    public void a(boolean enable) {
        enabled = enable;
    }

    /** A new settings builder. */
    public Config d() {
        return new Config();
    }

    /** Applies the settings. */
    public void a(Config config) {
        this.config = config;
    }

    /** Web view monitor settings: bid, handler, switch, the monitored web view classes, blank callback, a context pair. */
    public static class Config {
        public String bid;
        public a_2 handler;
        public boolean enabled;
        public final java.util.List<String> webViewClasses = new java.util.ArrayList<>();
        public com.bytedance.android.monitorV2.webview.b.e blankCallback;
        public final java.util.Map<String, String> context = new java.util.HashMap<>();

        public Config a(String bid) { this.bid = bid; return this; }
        public Config a(a_2 handler) { this.handler = handler; return this; }
        public Config a(boolean enabled) { this.enabled = enabled; return this; }
        public Config a(String... classNames) { webViewClasses.addAll(java.util.Arrays.asList(classNames)); return this; }
        public Config a(com.bytedance.android.monitorV2.webview.b.e callback) { this.blankCallback = callback; return this; }
        public Config a(String key, String value) { context.put(key, value); return this; }
    }
}
