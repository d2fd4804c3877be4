package com.evsaria.android.web.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * Builder-style setup for a plain WebView (InnerWebView2 has its own). Hardware acceleration is on
 * by default; turning it off switches the view to a software layer when applied.
 */
public class WebViewConfig {

    private final Context context;
    private boolean hardwareAcceleration = true;

    private WebViewConfig(Context context) {
        this.context = context;
    }

    public static WebViewConfig with(Context context) {
        return new WebViewConfig(context);
    }

    public WebViewConfig setHardwareAcceleration(boolean enable) {
        this.hardwareAcceleration = enable;
        return this;
    }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        // Only disabling has an effect; a view already on a software layer is not switched back.
        if (!hardwareAcceleration) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Throwable ignored) {
            }
        }
    }
}
