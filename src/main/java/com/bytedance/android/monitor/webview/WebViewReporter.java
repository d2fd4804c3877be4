/*
 * Reporting contract keyed by WebView: callers pass durations, URLs and string pairs or triples,
 * signal page start and finish, and query per-view loaded and enabled state. getExecutor supplies
 * an Executor.
 */
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

import java.util.concurrent.Executor;

public interface WebViewReporter {
    Executor getExecutor();

    void reportDuration(WebView webView, long duration);

    void reportUrl(WebView webView, String url);

    void reportPair(WebView webView, String status, String value);

    void reportTriple(WebView webView, String param1, String value1, String value2);

    void onPageFinish(WebView webView);

    void onPageStart(WebView webView);

    boolean isPageLoaded(WebView webView);

    boolean isEnabled(WebView webView);
}
