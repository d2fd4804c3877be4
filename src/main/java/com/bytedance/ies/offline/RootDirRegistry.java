/*
 * Lazily creates one shared registry that maps pattern source strings to root directories. It is
 * backed by a ConcurrentHashMap, so concurrent lookups need no extra locking. ResourceInterceptor
 * consults it before falling back to its own dirs.
 */
package com.bytedance.ies.offline;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RootDirRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RootDirRegistry instance;
    private Map<String, String> entries;

    private RootDirRegistry() {
        entries = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static RootDirRegistry getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14862);
        if (proxyResult.isSupported) {
            return (RootDirRegistry) proxyResult.result;
        }
        if (instance == null) {
            instance = new RootDirRegistry();
        }
        return instance;
    }

    public String lookup(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 14861);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns null for an absent key; a null key makes ConcurrentHashMap throw
        // NullPointerException.
        return entries.get(key);
    }
}
