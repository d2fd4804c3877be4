// Stand-in for the hybrid monitor SDK's preferences (outside code): kept in memory.
package com.bytedance.android.monitorV2.constant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values last only for the process; a key holding another type yields the default.
 */
public final class MonitorPrefs {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static String getString(String key, String def) {
        Object v = VALUES.get(key);
        return v instanceof String ? (String) v : def;
    }

    public static long getLong(String key, long def) {
        Object v = VALUES.get(key);
        return v instanceof Long ? (Long) v : def;
    }

    public static void putString(String key, String value) {
        VALUES.put(key, value);
    }

    public static void putLong(String key, long value) {
        VALUES.put(key, value);
    }
}
