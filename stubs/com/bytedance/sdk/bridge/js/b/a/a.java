// Stand-in for the JS bridge SDK's JS auth switch (outside code, obfuscated name a): whether auth is on, and its list of rule entries.
package com.bytedance.sdk.bridge.js.b.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private static volatile boolean enabled;
    private static final List<Object> entries = new CopyOnWriteArrayList<>();

    public static void a(boolean on) {
        enabled = on;
    }

    public static List<Object> a() {
        return entries;
    }
}
