package com.ss.android.adlpwebview.log;

/**
 * AdLpWebView 回调，包括 log 事件和 WebViewClient 回调
 */
public interface AdLpCallback extends LogListener, WebViewListener {

}
