// Stand-in for the bridge SDK's JS bridge manager (outside code, obfuscated name AreaInfo): keeps the registered bridge modules by method name and the WebViews they serve.
package com.bytedance.sdk.bridge.js;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import com.bytedance.sdk.bridge.annotation.BridgeMethod;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class AreaInfo {
    public static final AreaInfo INSTANCE = new AreaInfo();

    private final Map<String, Object> modules = new HashMap<>();
    private final Map<WebView, Lifecycle> webViews = new WeakHashMap<>();

    private AreaInfo() {
    }

    public synchronized void registerModule(Object module) {
        for (Method method : module.getClass().getMethods()) {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod != null) {
                modules.put(bridgeMethod.value(), module);
            }
        }
    }

    public synchronized void registerWebView(WebView webView, Lifecycle lifecycle) {
        if (webView != null) {
            webViews.put(webView, lifecycle);
        }
    }
}
