// Stand-in for the Godzilla instrumentation wrapper (outside code): keeps the hooks; install hooks nothing here.
package com.bytedance.platform.godzilla.crash.boostcrash.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstrumentationWrapper {
    private static final List<Object> HOOKS = new CopyOnWriteArrayList<>();

    public static void addHook(Object hook) {
        HOOKS.add(hook);
    }

    public static void install() {
    }
}
