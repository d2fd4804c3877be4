// Stand-in for the default webx implementation (outside code): keeps the registered request factories and loads urls into plain WebViews.
package com.bytedance.webx.core.impl;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.webx.core.api.WebxApi;
import com.bytedance.webx.core.request.WebxRequest;

import java.util.HashMap;
import java.util.Map;

public class WebxDefaultImpl implements WebxApi {
    private final Context context;
    private final Map<String, WebxRequest> requests = new HashMap<>();

    public WebxDefaultImpl(Context context) {
        this.context = context;
    }

    @Override
    public WebxApi register(String name, WebxRequest factory) {
        if (name != null && factory != null) {
            requests.put(name, factory);
        }
        return this;
    }

    @Override
    public WebView loadUrl(Context context, String url) {
        Context target = context != null ? context : this.context;
        if (target == null || url == null) {
            return null;
        }
        WebView webView = new WebView(target);
        webView.loadUrl(url);
        return webView;
    }
}
