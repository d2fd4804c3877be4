/*
 * Null-tolerant helpers for writing into maps: one sets or clears a single entry, the other copies
 * a whole map.
 */
package com.bytedance.rpc.internal;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

public class MapUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ignores a null map, a null key and a CharSequence key for which RpcUtils.isBlank holds;
     * otherwise a null value removes the key, so putOrRemove(m, "id", null) deletes "id".
     */
    public static final <K, V> void putOrRemove(Map<K, V> map, K key, V value) {
        if (PatchProxy.proxy(new Object[]{map, key, value}, null, changeQuickRedirect, true, 25130).isSupported) {
            return;
        }
        if (map == null || key == null) {
            return;
        }
        if (key instanceof CharSequence && RpcUtils.isBlank((CharSequence) key)) {
            return;
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Copies source into target, overwriting existing keys; does nothing if either map is null.
     */
    public static final <K, V> void putAllNonEmpty(Map<K, V> target, Map<K, V> source) {
        if (PatchProxy.proxy(new Object[]{target, source}, null, changeQuickRedirect, true, 25121).isSupported) {
            return;
        }
        if (target == null || source == null) {
            return;
        }
        // Entries go straight to putAll without the key and value checks of putOrRemove, so a null
        // value in source is put rather than removing the key.
        if (!source.isEmpty()) {
            target.putAll(source);
        }
    }
}
