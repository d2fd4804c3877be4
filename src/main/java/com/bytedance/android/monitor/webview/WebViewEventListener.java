/*
 * Callback contract through which a WebView monitor pushes load status, timing, URLs, string pairs
 * and triples, and page, resource and error events, and through which it queries a view's ready,
 * detached and loading state, its URL and its WebViewSettings. Every method takes the WebView
 * first, so one listener can serve several views and tell them apart.
 */
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

import com.bytedance.android.monitor.webview.core.WebViewSettings;
import com.bytedance.webx.core.WebxCore;

public interface WebViewEventListener {
    void reportStatus(WebView webView, int status);

    void reportTime(WebView webView, long time);

    void reportInfo(WebView webView, WebxCore.Info info);

    void reportUrl(WebView webView, String uri);

    void reportPair(WebView webView, String status, String value);

    void reportTriple(WebView webView, String param1, String value1, String value2);

    boolean isReady(WebView webView);

    void onPageEvent(WebView webView, String event);

    void onPageStart(WebView webView);

    void onPageFinish(WebView webView);

    void onResourceEvent(WebView webView, String event);

    void onError(WebView webView, String error);

    boolean isDetached(WebView webView);

    boolean isLoading(WebView webView);

    String getUrl(WebView webView);

    void onDestroy(WebView webView);

    WebViewSettings getConfig(WebView webView);
}
