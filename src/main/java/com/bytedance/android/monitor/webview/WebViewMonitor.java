/*
 * Extends the WebView lifecycle and load callbacks with attach and detach hooks, and nests
 * WebViewConfig, a holder of reporting switches and settings.
 */
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

import com.bytedance.android.monitor.webview.core.WebViewLifecycleCallback;
import com.bytedance.android.monitor.webview.core.WebViewLoadCallback;

public interface WebViewMonitor extends WebViewLifecycleCallback, WebViewLoadCallback {
    /**
     * Fields have package access. They start with every report switch on except detach reporting,
     * maxEventCount at 100, all strings empty, and listener and extraSwitch unset. The constructor
     * is package-private, so only code in this package can create one.
     */
    class WebViewConfig {
        String prefix = "";
        boolean enableLoadReport = true;
        boolean enableResourceReport = true;
        boolean enableJsBridgeReport = true;
        boolean enableErrorReport = true;
        boolean enablePerfReport = true;

        /**
         * webview detach 后 是否继续上报
         */
        boolean enableDetachReport = false;
        boolean extraSwitch;

        /**
         * detach 后上报数据中自定义字段 key
         */
        String detachLocation = "loc_after_detach";

        // hybrid monitor
        boolean enableHybridReport = true;
        String baseUrl = "";
        String hybridSchema = "";
        int maxEventCount = 100;
        WebViewEventListener listener;
        String customTag = "";

        WebViewConfig() {
        }
    }

    void onAttach(WebView webView);

    void onDetach(WebView webView);
}
