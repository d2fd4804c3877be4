// Stand-in for the Lynx engine's read-only map (outside code): a key-value view of bridge data
package com.lynx.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    int size();

    boolean hasKey(String name);

    ReadableMap getMap(String name);

    String getString(String name);

    HashMap<String, Object> toHashMap();

    default boolean getBoolean(String name) {
        return Boolean.TRUE.equals(toHashMap().get(name));
    }

    default int getInt(String name) {
        Object v = toHashMap().get(name);
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
    }
}
