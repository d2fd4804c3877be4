// Stand-in for the Lynx kit's context registry (outside code): a kit context per host name
package com.bytedance.kit.nglynx.init.d;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final Map<String, b> CONTEXTS = new HashMap<>();

    public final String name;
    public final Object extra;
    public final boolean shared;

    private b(String name, Object extra, boolean shared) {
        this.name = name;
        this.extra = extra;
        this.shared = shared;
    }

    public static synchronized b a(String name, Object extra, boolean shared) {
        b context = new b(name, extra, shared);
        CONTEXTS.put(name, context);
        return context;
    }

    public static synchronized void a(String name) {
        CONTEXTS.remove(name);
    }
}
