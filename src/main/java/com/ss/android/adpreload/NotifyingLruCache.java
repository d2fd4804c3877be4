package com.ss.android.adpreload;

import androidx.collection.LruCache;

public class NotifyingLruCache<K, V> extends LruCache<K, V> {
    EvictionNotifier notifier;

    @Override
    public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        // notifier is never set here and must be assigned before any removal, or this throws.
        if (notifier.listener != null) {
            notifier.listener.onEntryEvicted(evicted, key, oldValue,
                    newValue);
        }
    }

    protected NotifyingLruCache() {
        // LruCache rejects a max size of 0, so the smallest size it accepts is used.
        super(1);
    }
}
