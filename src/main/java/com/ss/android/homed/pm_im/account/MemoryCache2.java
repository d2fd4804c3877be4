/*
 * Thread-safe in-memory key/value cache whose map is created lazily on the first put. Reads before
 * any put return null without allocating it, and callers may pass a callback to receive the
 * looked-up value synchronously.
 */
package com.ss.android.homed.pm_im.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 */
public class MemoryCache2<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first put, so get treats a missing map as an empty cache.
     */
    private ConcurrentHashMap<K, V> map;

    /**
     * The callback, when given, runs with the value even when it is null.
     */
    public V get(K k, Callback2<K, V> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{k, callback}, this, changeQuickRedirect, false, 48279);
        if (proxyResult.isSupported) return (V) proxyResult.result;

        V value = null;
        if (map != null) {
            value = map.get(k);
        }
        if (callback != null) {
            callback.onCall(k, value);
        }
        return value;
    }

    public void put(K k, V v) {
        if (PatchProxy.proxy(new Object[]{k, v}, this, changeQuickRedirect, false, 48281).isSupported) return;

        // Ensures the map exists before writing; ConcurrentHashMap rejects null keys and values,
        // so put with a null uid or account throws.
        initMap();
        map.put(k, v);
    }

    private void initMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48280).isSupported) return;

        if (map == null) {
            /**
             * Double-Check
             * 第一重判断的作用是避免每次都进行同步
             */
            synchronized (this) {
                // Rechecked inside the lock so two threads racing past the outer check create only
                // one map.
                if (map == null) {
                    map = new ConcurrentHashMap<>();
                }
            }
        }
    }

}
