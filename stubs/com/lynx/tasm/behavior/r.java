// Stand-in for the Lynx engine's props map (outside code): attribute values of a node
package com.lynx.tasm.behavior;

import java.util.HashMap;
import java.util.Map;

public class r {
    private final Map<String, Object> values = new HashMap<>();

    public Object a(String name) { return values.get(name); }

    public void a(String name, Object value) { values.put(name, value); }

    public boolean a(String name, boolean defaultValue) {
        Object value = values.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public float a(String name, float defaultValue) {
        Object value = values.get(name);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public String c(String name) {
        Object value = values.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public int a(String name, int defaultValue) {
        Object value = values.get(name);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
