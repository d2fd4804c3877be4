package com.evsaria.android.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView lifecycle helpers for BrowserFragment: extra work on pause when the page is going away,
 * and tear-down of the WebView when the fragment is destroyed.
 */
public class DisLikeData {

    /**
     * Called after the WebView itself was paused. When the host activity is finishing, loading is
     * stopped and the page is replaced by a blank one so media and scripts stop at once instead of
     * running until destroy.
     */
    public static void pauseWebView(Activity activity, WebView webView) {
        if (webView == null || activity == null || !activity.isFinishing()) {
            return;
        }
        try {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        } catch (Throwable ignored) {
        }
    }

    /**
     * Detaches the WebView from its parent, if it still has one, and destroys it. A null WebView is
     * ignored.
     */
    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        } catch (Throwable ignored) {
        }
    }
}
