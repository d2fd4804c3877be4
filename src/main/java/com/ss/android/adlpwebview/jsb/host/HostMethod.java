/*
 * Action that HostMethodHandler runs for a URL whose host equals this method's registry key.
 */
package com.ss.android.adlpwebview.jsb.host;

import android.net.Uri;
import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.HostMethodHandler;

public interface HostMethod {
    void handle(HostMethodHandler hostMethodHandler, WebView webView, Uri uri);
}
