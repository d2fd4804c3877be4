/*
 * Set with least-recently-used eviction built on android.util.LruCache: add stores each key with
 * one shared placeholder value, and the default size of 1 per entry makes maxSize the key limit.
 */
package com.bytedance.article.common.impression;

import android.util.LruCache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * LruCache 实现的 LruSet.
 */
public class LruSet<K> extends LruCache<K, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LruSet(int maxSize) {
        super(maxSize);
    }

    private static final Object PRESENT = new Object();

    public void add(K k) {
        if (PatchProxy.proxy(new Object[]{k}, this, changeQuickRedirect, false, 5260).isSupported) {
            return;
        }
        super.put(k, PRESENT);
    }
}
