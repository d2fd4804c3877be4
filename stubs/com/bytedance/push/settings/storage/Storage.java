// Stand-in for the push SDK's settings storage contract (outside code): a key-value store.
package com.bytedance.push.settings.storage;

public interface Storage {
    boolean contains(String key);

    Object get(String key, Class<?> type);

    void put(String key, Object value);
}
