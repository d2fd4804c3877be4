// Stand-in for the Lynx engine's custom event (outside code, shrunk name): an element's named event and the detail put into it
package com.lynx.tasm.a;

import java.util.HashMap;
import java.util.Map;

public class c extends b {
    private final Map<String, Object> detail = new HashMap<>();

    public c(int sign, String name) {
        super(sign, name);
    }

    public void a(String key, Object value) { detail.put(key, value); }

    @Override
    public Map<String, Object> a() { return detail; }
}
