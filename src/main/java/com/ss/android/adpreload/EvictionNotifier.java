/*
 * Holds an optional listener that NotifyingLruCache calls on every entry removal, whether evicted
 * or replaced.
 */
package com.ss.android.adpreload;

public class EvictionNotifier<K, V> {
    public EvictionListener<K, V> listener;

    public interface EvictionListener<K, V> {
        public void onEntryEvicted(boolean evicted, K key, V oldValue,
                                   V newValue);
    }
}
