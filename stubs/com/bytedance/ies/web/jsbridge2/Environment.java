// Stand-in for the ies jsbridge2 bridge environment (outside code): collects the bridge settings and builds the bridge.
package com.bytedance.ies.web.jsbridge2;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.webx.f.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Environment {
    WebView webView;
    BridgeHost hybridViewLazy;
    PriceInfo customBridge;
    Context context;
    String jsObjectName;
    l dataConverter;
    final List<String> safeHosts = new ArrayList<>();
    boolean debug;
    boolean shouldFlattenData;
    final List<a> methodInvocationListeners = new ArrayList<>();
    boolean dummy;
    boolean enablePermissionCheck;
    boolean disableAllPermissionCheck;
    boolean isShowDebugToast;
    boolean optJsonObject;
    String namespace;
    ReleaseListener releaseListener;
    Object jsbPermissionValidator;
    Object permissionCheckingListener;
    final Set<String> safeHostSet = new HashSet<>();
    final Set<String> publicMethodSet = new HashSet<>();
    final Set<String> privateMethodSet = new HashSet<>();
    final List<TimeLineEvent> jsbInstanceTimeLineEvents = new CopyOnWriteArrayList<>();
    private final Map<String, MapInfo> handlers = new ConcurrentHashMap<>();

    public Environment(WebView webView) {
        this.webView = webView;
    }

    public Environment(BridgeHost host) {
        this.hybridViewLazy = host;
    }

    void registerHandler(String name, MapInfo handler) {
        handlers.put(name, handler);
    }

    MapInfo getHandler(String name) {
        return name != null ? handlers.get(name) : null;
    }

    Permissions getPermissions() {
        return new Permissions();
    }

    /** The host and method lists the permission checks read. */
    class Permissions {
        Collection<String> getPrivateHosts() {
            List<String> hosts = new ArrayList<>(safeHosts);
            hosts.addAll(safeHostSet);
            return hosts;
        }

        void addPublicMethods(List<String> methods) {
            publicMethodSet.addAll(methods);
        }

        void addPrivateMethods(List<String> methods) {
            privateMethodSet.addAll(methods);
        }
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
            methodInvocationListeners.add(listener);
        }
        return this;
    }

    public y build() {
        return new y(this);
    }
}
