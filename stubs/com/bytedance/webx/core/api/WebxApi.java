// Stand-in for the webx core API (outside code): registers named request factories and loads a url into a WebView.
package com.bytedance.webx.core.api;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.webx.core.request.WebxRequest;

public interface WebxApi {
    WebxApi register(String name, WebxRequest factory);

    WebView loadUrl(Context context, String url);
}
