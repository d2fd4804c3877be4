/*
 * Pairs a WebView with a WebViewRecycler. release drops the WebView reference and then calls
 * recycle, and both managers call release on eviction.
 */
package com.bytedance.bytewebview.template;

import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class WebViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView webView;
    private WebViewRecycler recycler;

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6400).isSupported) {
            return;
        }
        this.webView = null;
        recycler.recycle();
    }
}
