package com.ss.android.adwebview.base.helper;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.webview.client.RenderProcessGoneHandler;

/**
 * 销毁WebView
 */
public class WebViewCleaner {
    public static ChangeQuickRedirect quickRedirect;


    /**
     * Clears the clients of the WebView and, when its parent is a ViewGroup, detaches it
     * from that parent and destroys it.
     */
    public static void detachAndDestroy(WebView v) {
        if (PatchProxy.proxy(new Object[]{v}, null, quickRedirect, true, 34140).isSupported) {
            return;
        }
        if (v == null) {
            return;
        }
        // The clients are cleared first, so callbacks from the page cannot reach them while it is
        // being torn down.
        v.setWebChromeClient(null);
        // Instead of a plain null, the view gets the wrapped client, so render-process-gone
        // handling stays in place after the old client is dropped.
        v.setWebViewClient(RenderProcessGoneHandler.wrap(null));

        final ViewParent parent = v.getParent();
        // A WebView with no ViewGroup parent keeps running: it is not destroyed, and only its
        // clients are cleared.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
            try {
                // destroy runs only after the view has been removed from its parent. Any Throwable
                // it throws is ignored.
                v.destroy();
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
