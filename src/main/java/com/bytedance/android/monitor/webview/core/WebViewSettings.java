package com.bytedance.android.monitor.webview.core;

/**
 * The monitor settings of one WebView, as the event listener hands them out.
 */
public class WebViewSettings {
}
