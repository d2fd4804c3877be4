package com.bytedance.android.monitor.webview.core;

/**
 * Marks a WebView monitor that follows page loads.
 */
public interface WebViewLoadCallback {
}
