/*
 * Loads URLs and optional headers into a WebView by handing each request to
 * ThreadFacade.runOnMainThreadAtFront, so the WebView call happens inside a main-thread Runnable.
 * A loader picked once at class load does the work. On KitKat and later it runs javascript: URLs
 * through evaluateJavascript and sends everything else to WebView.loadUrl. A header map is passed
 * only when it is non-empty. Both loaders return quietly on a null WebView and swallow any
 * Throwable from the WebView, so a failed load reports nothing to the caller.
 */
package com.evsaria.android.web.bridge;

import android.os.Build;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.common.ThreadFacade;

import java.util.Map;

public class WebViewLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Evaluated once per process. evaluateJavascript exists only from API 19 (KITKAT), so older
     * devices get the plain loader, which sends javascript: URLs through loadUrl like any other
     * URL.
     */
    static DefaultLoader loader = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new JsWebViewLoader() : new DefaultLoader();

    public static void loadUrl(final WebView webView, final String url) {
        // The WebView is touched only inside the Runnable, not on the caller's thread. The same
        // static loader serves every request.
        ThreadFacade.runOnMainThreadAtFront(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82893).isSupported) {
                    return;
                }
                loader.loadUrl(webView, url);
            }
        });
    }

    public static void loadUrl(final WebView webView, final String url, final Map<String, String> headers) {
        if (PatchProxy.proxy(new Object[]{webView, url, headers}, null, changeQuickRedirect, true, 82899).isSupported) {
            return;
        }
        ThreadFacade.runOnMainThreadAtFront(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82894).isSupported) {
                    return;
                }
                loader.loadUrlWithHeaders(webView, url, headers);
            }
        });
    }

    static class DefaultLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DefaultLoader() {

        }


        public void loadUrl(WebView webView, String url) {
            if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 82896).isSupported) {
                return;
            }
            // Passes null headers, so a plain load always takes the one-argument loadUrl branch.
            loadUrlWithHeaders(webView, url, null);
        }

        public void loadUrlWithHeaders(WebView webView, String url, Map<String, String> headers) {
            if (PatchProxy.proxy(new Object[]{webView, url, headers}, this, changeQuickRedirect, false, 82895).isSupported) {
                return;
            }
            if (webView == null) {
                return;
            }
            try {
                // A null map and an empty map behave the same: both use loadUrl(url) rather than
                // loadUrl(url, headers).
                if (headers != null && headers.size() > 0) {
                    webView.loadUrl(url, headers);
                } else {
                    webView.loadUrl(url);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    private static class JsWebViewLoader extends DefaultLoader {
        public static ChangeQuickRedirect changeQuickRedirect;


        private JsWebViewLoader() {

        }

        @Override
        public void loadUrl(WebView webView, String url) {
            if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 82898).isSupported) {
                return;
            }
            // Goes through this subclass's loadUrlWithHeaders, so a javascript: URL is detected on
            // the no-header path too.
            loadUrlWithHeaders(webView, url, null);
        }

        @Override
        public void loadUrlWithHeaders(WebView webView, String url, Map<String, String> headers) {
            if (PatchProxy.proxy(new Object[]{webView, url, headers}, this, changeQuickRedirect, false, 82897).isSupported) {
                return;
            }
            if (webView == null) {
                return;
            }
            // javascript: URLs are evaluated directly; on failure they fall back to a normal load
            boolean done = false;
            if (url != null && url.startsWith("javascript:")) {
                try {
                    // A null callback means the script's return value is discarded.
                    webView.evaluateJavascript(url, null);
                    done = true;
                } catch (Throwable e) {
                    if (e instanceof IllegalStateException) {
                    }
                }
            }
            // This branch runs for a null url, for any non-javascript URL, or when
            // evaluateJavascript threw. For example, a "javascript:f()" whose evaluation throws is
            // then handed to webView.loadUrl.
            if (!done) {
                super.loadUrlWithHeaders(webView, url, headers);
            }
        }
    }
}
