// Stand-in for the Lynx engine's custom event (outside code, shrunk name): an element's named event and its detail
package com.lynx.tasm.a;

import java.util.HashMap;
import java.util.Map;

public class c {
    public final int sign;
    public final String name;
    public final Map<String, Object> detail = new HashMap<>();

    public c(int sign, String name) {
        this.sign = sign;
        this.name = name;
    }

    public void a(String key, Object value) { detail.put(key, value); }
}
