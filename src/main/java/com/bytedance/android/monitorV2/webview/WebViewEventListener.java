/*
 * Declares the callbacks and queries a WebView monitor answers, each taking the WebView it
 * concerns as the first argument. They cover page lifecycle steps, load and render failures,
 * resources, requests, JS calls, metrics and custom events, plus lookups for readiness, errors,
 * page id and monitor info.
 */
package com.bytedance.android.monitorV2.webview;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.bytedance.android.monitorV2.data.CustomEvent;
import com.bytedance.android.monitorV2.data.Metric;
import com.bytedance.android.monitorV2.webview.base.MonitorInfo;
import com.bytedance.android.monitorV2.webview.base.ServiceInfo;

/**
 * WebView事件回调接口。
 */
public interface WebViewEventListener {

    void onProgressChanged(WebView webView, int progress);

    void onTimestamp(WebView webView, long ts);

    /**
     * RenderProcessGoneDetail is an Android API 26 class, so this callback can only arrive on API
     * 26 or later.
     */
    void onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail);

    void onMetric(WebView webView, Metric metric);

    void onCustomEvent(WebView webView, CustomEvent customEvent);

    void onRequest(WebView webView, com.bytedance.webx.b.a_2.a reqApi, ServiceInfo info);

    void onUrlLoad(WebView webView, String url);

    void onLoadError(WebView webView, String url, String status);

    void onJsCall(WebView webView, String superName, String subName, String arg);

    void onResourceLoaded(WebView webView, String url, boolean isMainResource, int statusCode, String mimeType, int length);

    boolean shouldIntercept(WebView webView);

    void onPageStart(WebView webView);

    void onPageFinish(WebView webView, String url);

    void onPageCommit(WebView webView);

    /**
     * Takes the timestamp as a String, unlike the long passed to onTimestamp.
     */
    void onPageReady(WebView webView, String ts);

    void onVisible(WebView webView);

    void onTitleChanged(WebView webView, String title);

    void onHide(WebView webView);

    void onReceiveError(WebView webView, String name);

    boolean isReady(WebView webView);

    boolean hasError(WebView webView);

    String getPageId(WebView webView);

    void onDestroy(WebView webView);

    MonitorInfo getMonitorInfo(WebView webView);
}
