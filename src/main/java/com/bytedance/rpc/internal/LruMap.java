/*
 * Turns LinkedHashMap into a size-bounded least-recently-used cache; it has no locking, so callers
 * that share one synchronize around every access, including get.
 */
package com.bytedance.rpc.internal;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K, V> extends LinkedHashMap<K, V> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int mMaxSize;

    /**
     * Uses the initial capacity as the maximum size as well.
     */
    public LruMap(int initialCapacity) {
        this(initialCapacity, initialCapacity);
    }


    public LruMap(int initialCapacity, int maxSize) {
        // true selects access order, so with maxSize 16 the 17th distinct put evicts the entry
        // read or written longest ago.
        super(initialCapacity, 0.75f, true);
        this.mMaxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 25118);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return size() > mMaxSize;
    }
}
