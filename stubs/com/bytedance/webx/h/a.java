// Stand-in for the webx WebView pool (outside code): keeps a named configuration per WebView kind and hands out WebViews built by its factory.
package com.bytedance.webx.h;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class a {
    /** Builds the WebView for a pool entry. */
    public interface c {
        WebView a(Context context, boolean isPreloadWebView);
    }

    private static final Map<String, com.bytedance.webx.h.c.a> CONFIGS = new HashMap<>();
    private static a instance;

    private final Context appContext;

    private a(Context context) {
        this.appContext = context != null ? context.getApplicationContext() : null;
    }

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a(context);
        }
        return instance;
    }

    public a a(String name, com.bytedance.webx.h.c.a config) {
        synchronized (CONFIGS) {
            CONFIGS.put(name, config);
        }
        return this;
    }

    /** A WebView of the named kind whose context is a MutableContextWrapper around the given one; null if the kind is unknown. */
    public static WebView a(Context context, String name) {
        com.bytedance.webx.h.c.a config;
        synchronized (CONFIGS) {
            config = CONFIGS.get(name);
        }
        if (config == null || config.factory == null) {
            return null;
        }
        WebView webView = config.factory.a(new MutableContextWrapper(context), false);
        if (webView != null && config.blockNetworkImage) {
            webView.getSettings().setBlockNetworkImage(true);
        }
        return webView;
    }
}
