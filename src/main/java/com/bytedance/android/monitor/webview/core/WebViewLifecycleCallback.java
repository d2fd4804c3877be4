package com.bytedance.android.monitor.webview.core;

/**
 * Marks a WebView monitor that follows the WebView's lifecycle.
 */
public interface WebViewLifecycleCallback {
}
