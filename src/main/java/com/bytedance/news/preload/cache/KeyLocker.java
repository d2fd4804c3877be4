package com.bytedance.news.preload.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per disk key, so two writes of the same key wait for each other; a key's lock is dropped
 * once nobody holds or waits for it.
 */
final class KeyLocker {
    private final Map<String, Entry> locks = new HashMap<>();

    void acquire(String key) {
        Entry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null) {
                entry = new Entry();
                locks.put(key, entry);
            }
            entry.holders++;
        }
        entry.lock.lock();
    }

    void release(String key) {
        Entry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null || entry.holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            entry.holders--;
            if (entry.holders == 0) {
                locks.remove(key);
            }
        }
        entry.lock.unlock();
    }

    private static final class Entry {
        final ReentrantLock lock = new ReentrantLock();
        int holders;
    }
}
