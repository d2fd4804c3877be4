// Stand-in for the webview crash guard (outside code): logs a gone renderer and reports it handled, so the app keeps running.
package com.webview.crash;

import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

public class RenderProcessGoneHandler {
    private static final String TAG = "RenderProcessGone";

    public static boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Log.w(TAG, "webview renderer gone: " + view);
        return true;
    }

    public static boolean handle(WebView view, RenderProcessGoneDetail detail) {
        return onRenderProcessGone(view, detail);
    }
}
