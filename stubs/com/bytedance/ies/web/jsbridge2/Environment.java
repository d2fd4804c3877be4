// Stand-in for the ies jsbridge2 bridge environment (outside code): collects the bridge settings and builds the bridge.
package com.bytedance.ies.web.jsbridge2;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.webx.f.a.a;

import java.util.ArrayList;
import java.util.List;

public class Environment {
    final WebView webView;
    Context context;
    String jsObjectName;
    l dataConverter;
    final List<String> safeHosts = new ArrayList<>();
    boolean debug;
    boolean shouldFlattenData;
    final List<a> listeners = new ArrayList<>();
    private boolean dummy;

    public Environment(WebView webView) {
        this.webView = webView;
    }

    public Environment setContext(Context context) {
        this.context = context;
        return this;
    }

    public Environment setJsObjectName(String name) {
        this.jsObjectName = name;
        return this;
    }

    public Environment setDataConverter(l converter) {
        this.dataConverter = converter;
        return this;
    }

    public Environment addSafeHost(List<String> hosts) {
        if (hosts != null) {
            safeHosts.addAll(hosts);
        }
        return this;
    }

    public Environment setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Environment setShouldFlattenData(boolean flatten) {
        this.shouldFlattenData = flatten;
        return this;
    }

    public Environment addMethodInvocationListener(a listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public y build() {
        return new y(this);
    }
}
