package com.ss.android.adlpwebview.log;

import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.info.AdLpInfo;

/**
 * AdLpWebView 监听器
 */
public interface WebViewListener {

    /**
     * 页面开始加载
     */
    void onPageStart(WebView webView, AdLpInfo lpInfo, String url);

    /**
     * 页面加载错误
     */
    void onPageError(WebView webView, AdLpInfo lpInfo, boolean isMainFrameError, String errorMsg);

    /**
     * 页面加载完成
     */
    void onPageFinish(WebView webView, AdLpInfo lpInfo, boolean isMainFrameError, String url, long duration);

    /**
     * 加载结束
     */
    void onLoadEnd(WebView webView, AdLpInfo lpInfo, boolean hasError, String errorMessage, long duration);

    /**
     * 加载进度
     */
    void onLoadStatus(WebView webView, AdLpInfo lpInfo, boolean isMainFrame, String status, long currentDuration,
                                     int progress, int total);
}
