// Stand-in for the ad web view SDK's host-permission manager (outside code): keeps the bridge methods and permissions granted per host in memory; with no permission server, hosts nobody granted get none.
package com.ss.android.adwebview;

import com.ss.android.adwebview.base.JsCallResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JsBridgeManager {

    public interface JsBridgeCallback {
        void onCall(JsHostInfo hostInfo, JsCallResult result);
    }

    public static class JsHostInfo {
        public final String host;
        public final Set<String> allowedMethods = new HashSet<>();
        public final Set<String> permissions = new HashSet<>();

        public JsHostInfo(String host) {
            this.host = host;
        }
    }

    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    private final Map<String, JsHostInfo> hosts = new ConcurrentHashMap<>();

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    /** Grants host the given bridge methods and permissions (adds to what it had). */
    public void grant(String host, Collection<String> methods, Collection<String> permissions) {
        if (host == null) {
            return;
        }
        JsHostInfo info = hosts.get(host);
        if (info == null) {
            info = new JsHostInfo(host);
            hosts.put(host, info);
        }
        if (methods != null) {
            info.allowedMethods.addAll(methods);
        }
        if (permissions != null) {
            info.permissions.addAll(permissions);
        }
    }

    public JsHostInfo getHostInfo(String host) {
        return host == null ? null : hosts.get(host);
    }

    /**
     * Answers a page's "config" call: a host with granted rights gets the callback at once and its
     * info back; any other host gets null (nothing granted).
     */
    public JsHostInfo dispatchCall(String host, String clientId, JsCallResult result, JsBridgeCallback callback) {
        JsHostInfo info = getHostInfo(host);
        if (info == null) {
            return null;
        }
        if (result != null) {
            result.setSuccess(true);
        }
        if (callback != null) {
            callback.onCall(info, result);
        }
        return info;
    }
}
