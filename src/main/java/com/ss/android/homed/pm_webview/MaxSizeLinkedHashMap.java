/*
 * Map that holds at most mMaxSize entries. The superclass is built in access order, so each get or
 * put moves that key to the end. After each insert, removeEldestEntry drops the least recently
 * used entry once the size passes the limit.
 */
package com.ss.android.homed.pm_webview;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedHashMap;
import java.util.Map;

public class MaxSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private static final long serialVersionUID = 3805937866184666407L;

    public static ChangeQuickRedirect changeQuickRedirect;

    final int mMaxSize;

    public MaxSizeLinkedHashMap(int aMaxSize, int aInitialCapacity) {
        this(aMaxSize, aInitialCapacity, false);
    }

    public MaxSizeLinkedHashMap(
        int aMaxSize, int aInitialCapacity, boolean aReorderAccess) {
        super(aInitialCapacity, (float) 0.75, true);
        mMaxSize = aMaxSize;
        // A limit of zero or less throws, so any map that is built allows at least one entry.
        if (aMaxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 64351);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // With mMaxSize 2, putting a third key makes size() 3, so this returns true and the least
        // recently accessed entry is removed.
        return size() > mMaxSize;
    }
}
