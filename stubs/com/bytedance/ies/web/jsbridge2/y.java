// Stand-in for the ies jsbridge2 bridge core (outside code, the shrunk name of the JsBridge copy, which it extends): holds the built settings, the attached bridge and named methods.
package com.bytedance.ies.web.jsbridge2;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class y extends JsBridge {
    /** Supplies a fresh method object for one registered name. */
    public interface b {
        e a();
    }

    private final Environment environment;
    private final Map<String, b> methods = new HashMap<>();
    private z bridge;

    y(Environment environment) {
        super(environment);
        this.environment = environment;
    }

    public static Environment a(WebView webView) {
        return new Environment(webView);
    }

    public void a(z bridge) {
        this.bridge = bridge;
    }

    public y a(String name, b provider) {
        if (name != null && provider != null) {
            methods.put(name, provider);
        }
        return this;
    }

    public e b(String name) {
        b provider = methods.get(name);
        return provider != null ? provider.a() : null;
    }

    public z c() {
        return bridge;
    }

    public WebView getWebView() {
        return environment.webView;
    }

    public Context getContext() {
        return environment.context;
    }

    public String getJsObjectName() {
        return environment.jsObjectName;
    }

    public l getDataConverter() {
        return environment.dataConverter;
    }

    public List<String> getSafeHosts() {
        return environment.safeHosts;
    }

    public boolean isDebug() {
        return environment.debug;
    }
}
