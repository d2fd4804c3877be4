// Stand-in for the service manager (outside code): a process-wide registry of service implementations by interface.
package com.bytedance.news.common.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    /** The registered implementation, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> clazz) {
        return clazz == null ? null : (T) sServices.get(clazz);
    }

    /** Registers an implementation, replacing any earlier one. */
    public static <T> void a(Class<T> clazz, T impl) {
        if (clazz == null) return;
        if (impl == null) {
            sServices.remove(clazz);
        } else {
            sServices.put(clazz, impl);
        }
    }
}
