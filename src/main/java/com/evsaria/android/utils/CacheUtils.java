package com.evsaria.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands objects that cannot travel in an Intent or Bundle (callbacks, large lists) from one page
 * to the next: the sender puts the object under an int key and passes the key, the receiver gets
 * it back. Entries stay readable, e.g. for a recreated page; only the 64 most recently used are
 * kept.
 */
public class CacheUtils {

    private static final int MAX_ENTRIES = 64;

    private static final Map<Integer, Object> CACHE = new LinkedHashMap<Integer, Object>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, Object> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public static void put(int key, Object value) {
        synchronized (CACHE) {
            CACHE.put(key, value);
        }
    }

    /**
     * The object stored under the key, or null when there is none.
     */
    public static Object get(int key) {
        synchronized (CACHE) {
            return CACHE.get(key);
        }
    }
}
