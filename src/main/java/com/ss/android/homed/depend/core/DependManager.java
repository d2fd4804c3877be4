package com.ss.android.homed.depend.core;

import android.util.Log;

import com.ss.android.homed.depend.DependRegistry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the implementation DependRegistry names for a dependency interface. Each one is
 * created reflectively on first request and then reused.
 */
public class DependManager {
    private static final String TAG = "DependManager";
    private static final ConcurrentHashMap<Class<?>, Object> depends = new ConcurrentHashMap<>();

    private DependManager() {
    }

    /**
     * Null when the interface has no registered implementation or that class cannot be created.
     */
    public static <T> T getDepend(Class<T> dependClass) {
        if (dependClass == null) {
            return null;
        }
        Object depend = depends.get(dependClass);
        if (depend == null) {
            String className = DependRegistry.implementations.get(dependClass);
            if (className == null) {
                return null;
            }
            try {
                depend = Class.forName(className).newInstance();
            } catch (Throwable e) {
                Log.w(TAG, "cannot create " + className + " for " + dependClass.getName(), e);
                return null;
            }
            Object existing = depends.putIfAbsent(dependClass, depend);
            if (existing != null) {
                depend = existing;
            }
        }
        return dependClass.isInstance(depend) ? dependClass.cast(depend) : null;
    }
}
