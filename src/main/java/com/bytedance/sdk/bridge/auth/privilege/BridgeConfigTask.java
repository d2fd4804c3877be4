/*
 * Abstract base typed by a host object and a PrivilegeConfig, holding a LinkedHashMap subclass
 * that drops its eldest entry once it grows past a fixed size.
 */
package com.bytedance.sdk.bridge.auth.privilege;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BridgeConfigTask<T, B extends PrivilegeConfig> {
    /**
     * The MaxSize LinkedHashMap
     * @param <K> key
     * @param <V> value
     */
    private static class MaxSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
        public static ChangeQuickRedirect changeQuickRedirect;

        final int mMaxSize;

        public MaxSizeLinkedHashMap(int maxCapacity, int initSize) {
            this(maxCapacity, initSize, false);
        }

        public MaxSizeLinkedHashMap(int maxCapacity, int initSize, boolean accessOrder) {
            // The map is built in access order, so its eldest entry is the one least recently read
            // or written.
            super(initSize, (float) 0.75, true);
            this.mMaxSize = maxCapacity;
            // A size of zero or less is rejected, though only after the map itself has been
            // created.
            if (mMaxSize <= 0) {
                throw new IllegalArgumentException("maxSize <= 0");
            }
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 27341);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Runs after each insert; e.g. with mMaxSize 2, a third put makes size 3 > 2, and the
            // eldest entry is removed.
            return size() > mMaxSize;
        }
    }
}
