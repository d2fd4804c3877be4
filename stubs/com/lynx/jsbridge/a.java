// Stand-in for the Lynx engine's JavaOnlyMap factory (outside code): turns a map into a bridge-readable map
package com.lynx.jsbridge;

import com.lynx.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

public class a implements ReadableMap {
    private final HashMap<String, Object> map = new HashMap<>();

    public static a a(Map<?, ?> from) {
        a result = new a();
        for (Map.Entry<?, ?> e : from.entrySet()) {
            Object v = e.getValue();
            result.map.put(String.valueOf(e.getKey()), v instanceof Map ? a((Map<?, ?>) v) : v);
        }
        return result;
    }

    public void putInt(String name, int value) { map.put(name, value); }
    public void putString(String name, String value) { map.put(name, value); }
    public void putBoolean(String name, boolean value) { map.put(name, value); }

    @Override public int size() { return map.size(); }
    @Override public boolean hasKey(String name) { return map.containsKey(name); }
    @Override public ReadableMap getMap(String name) {
        Object v = map.get(name);
        return v instanceof ReadableMap ? (ReadableMap) v : null;
    }
    @Override public String getString(String name) {
        Object v = map.get(name);
        return v == null ? null : String.valueOf(v);
    }
    @Override public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof ReadableMap ? ((ReadableMap) v).toHashMap() : v);
        }
        return out;
    }
    @Override public String toString() { return map.toString(); }
}
