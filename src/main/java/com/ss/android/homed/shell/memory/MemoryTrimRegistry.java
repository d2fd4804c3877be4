/*
 * Keeps one shared registry instance. Fresco caches register and unregister through the
 * synchronized methods, and trim() passes one trim level to whatever is registered at that moment.
 */
package com.ss.android.homed.shell.memory;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fresco's memory-trimmable registry for the app; ShellApplication.onTrimMemory forwards system
 * trim levels to trim(), which tells every registered cache to shrink.
 */
public class MemoryTrimRegistry implements MemoryTrimmableRegistry {

    private static final MemoryTrimRegistry INSTANCE = new MemoryTrimRegistry();

    private final List<MemoryTrimmable> trimmables = new ArrayList<>();

    private MemoryTrimRegistry() {
    }

    public static MemoryTrimRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // Null and already-registered trimmables are ignored, so each cache is trimmed at most
        // once per trim call.
        if (trimmable != null && !trimmables.contains(trimmable)) {
            trimmables.add(trimmable);
        }
    }

    @Override
    public synchronized void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }

    public void trim(MemoryTrimType trimType) {
        List<MemoryTrimmable> snapshot;
        synchronized (this) {
            // The list is copied under the lock and trimmed outside it. Registrations made during
            // a trim neither change the list being walked nor wait for the trims, and a trimmable
            // unregistered mid-pass is still trimmed in that pass.
            snapshot = new ArrayList<>(trimmables);
        }
        for (MemoryTrimmable trimmable : snapshot) {
            trimmable.trim(trimType);
        }
    }
}
