// Stand-in for the WebView render-process-gone guard (outside code): when a WebView's renderer dies, detaches and destroys that WebView and reports the event handled so the app is not killed.
package com.d.b;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

public class c {
    public static boolean a(WebView webView, RenderProcessGoneDetail detail) {
        if (webView == null) {
            return true;
        }
        Log.w("WebViewGuard", "render process gone, crashed=" + (detail != null && detail.didCrash()));
        try {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        } catch (Throwable t) {
            Log.w("WebViewGuard", "cannot release WebView", t);
        }
        return true;
    }

    /**
     * Guards a client set on a web view. The app sets it as the delegate of its own delegating
     * client, which already runs the render-process-gone guard, so the client goes on as it is.
     */
    public static android.webkit.WebViewClient a(android.webkit.WebViewClient client) {
        return client;
    }
}
