/*
 * Loads a URL into a WebView through a loader chosen once by SDK level. From KITKAT on,
 * javascript: URLs are run with evaluateJavascript and fall back to loadUrl if that throws. Below
 * KITKAT, or for other URLs, loadUrl is used directly. Null WebViews are ignored and loader errors
 * are swallowed.
 */
package com.ss.android.ad.utils;

import android.os.Build;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class WebViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The static block assigns this before any static method runs, so loadUrl always has a loader.
     */
    static BasicLoader impl;

    private static class BasicLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        BasicLoader() {
        }

        public void loadUrl(WebView webView, String url) {
            if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 33060).isSupported && webView != null) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static class JavascriptLoader extends BasicLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        JavascriptLoader() {
            super();
        }

        @Override
        public void loadUrl(WebView webView, String url) {
            if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 33061).isSupported && webView != null) {
                boolean evaluated = false;
                // A null url skips evaluation and goes straight to the fallback loadUrl call.
                if (url != null && url.startsWith("javascript:")) {
                    try {
                        // No result callback is passed, so any value the script returns is
                        // discarded.
                        webView.evaluateJavascript(url, null);
                        // This is set only after evaluateJavascript returns normally, so a throw
                        // leaves it false and triggers the fallback below.
                        evaluated = true;
                    } catch (Throwable e) {
                        boolean isIllegalState = e instanceof IllegalStateException;
                    }
                }
                // fall back to loadUrl when the script could not be evaluated
                if (!evaluated) {
                    try {
                        webView.loadUrl(url);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new JavascriptLoader();
        } else {
            impl = new BasicLoader();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        if (!PatchProxy.proxy(new Object[]{webView, url}, null, changeQuickRedirect, true, 33062).isSupported) {
            impl.loadUrl(webView, url);
        }
    }
}
