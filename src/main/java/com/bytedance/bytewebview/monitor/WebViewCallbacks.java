/*
 * Hooks a stat implements to follow a page load driven by PageMonitor, each receiving the shared
 * PageState. PageMonitor calls onLoadUrl when a load starts and onUrlRetry for errors on
 * non-current URLs. It calls onPageFinishing and onPageFinished when the host signals them, and at
 * most one of onPageFinishedDone, onPageFinishedNoDom or onPageFinishedTimeout per load. A
 * callback whose isEnabled returns false is skipped.
 */
package com.bytedance.bytewebview.monitor;

import android.webkit.WebView;

public interface WebViewCallbacks {
    void onPageFinished(PageState pageState, WebView webView);

    void onPageFinishedDone(PageState pageState, WebView webView);

    void onPageFinishedNoDom(PageState pageState, WebView webView);

    void onPageFinishedTimeout(PageState pageState, WebView webView);

    void onPageFinishing(PageState pageState, WebView webView, boolean visible);

    void onLoadUrl(PageState pageState, WebView webView);

    String getTag();

    boolean isEnabled();

    void onUrlRetry(PageState pageState, WebView webView, String errorUrl);

    /**
     * Empty defaults that report enabled, leaving only getTag for subclasses to supply.
     */
    public abstract class NoOpCallbacks implements WebViewCallbacks {
        @Override
        public void onLoadUrl(PageState pageState, WebView webView) {

        }

        @Override
        public void onUrlRetry(PageState pageState, WebView webView, String errorUrl) {

        }

        @Override
        public void onPageFinished(PageState pageState, WebView webView) {

        }

        @Override
        public void onPageFinishing(PageState pageState, WebView webView, boolean visible) {

        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public void onPageFinishedTimeout(PageState pageState, WebView webView) {
        }

        @Override
        public void onPageFinishedDone(PageState pageState, WebView webView) {
        }

        @Override
        public void onPageFinishedNoDom(PageState pageState, WebView webView) {

        }
    }
}
