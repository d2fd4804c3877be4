/*
 * Keeps lists of PriceInfo callbacks per string key under the instance lock. addListener appends
 * one callback to its key's list, and removeListeners takes that whole list out at once, so the
 * caller gets every callback added since the last removal.
 */
package com.bytedance.android.monitorV2.lynx.callback;

import com.bytedance.android.monitorV2.report.PriceInfo;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

/**
 * 可管理的回调注册表。
 */
public class CallbackRegistry {
    /**
     * Passed to PatchProxy.proxy in both methods. When the result reports isSupported, that result
     * takes the place of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Keys are held strongly, so an entry stays until removeListeners is called for an equal key.
     */
    private Map<String, List<PriceInfo>> listenersByKey = new HashMap<>();

    public void addListener(String key, PriceInfo callback) {
        if (PatchProxy.proxy(new Object[]{key, callback}, this, quickRedirect, false, 1379).isSupported) {
            return;
        }
        synchronized (CallbackRegistry.this) {
            List<PriceInfo> listeners = listenersByKey.get(key);
            // The first callback for a key starts a new list, and adding the same callback twice
            // stores it twice.
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(callback);
            listenersByKey.put(key, listeners);
        }
    }

    public List<PriceInfo> removeListeners(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, quickRedirect, false, 1378);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        synchronized (CallbackRegistry.this) {
            // Returns null when the key has no list.
            return listenersByKey.remove(key);
        }
    }
}
