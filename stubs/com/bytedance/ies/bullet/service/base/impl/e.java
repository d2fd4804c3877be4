// Stand-in for the Bullet container's service registry (outside code): services stored per bid and interface type
package com.bytedance.ies.bullet.service.base.impl;

import java.util.HashMap;
import java.util.Map;

public class e {
    private static final e INSTANCE = new e();
    private static final String DEFAULT_BID = "default_bid";
    private final Map<String, Map<Class<?>, Object>> services = new HashMap<>();

    public static e a() { return INSTANCE; }

    public static class c_3 {
        public static e a() { return INSTANCE; }
    }

    public synchronized <T> void a(String bid, Class<T> clazz, T service) {
        Map<Class<?>, Object> map = services.get(bid);
        if (map == null) {
            map = new HashMap<>();
            services.put(bid, map);
        }
        map.put(clazz, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T a(String bid, Class<T> clazz) {
        Map<Class<?>, Object> map = services.get(bid);
        return map == null ? null : (T) map.get(clazz);
    }

    /** Looks in the default bid first, then in any bid that has the type. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T a(Class<T> clazz) {
        T found = a(DEFAULT_BID, clazz);
        if (found != null) {
            return found;
        }
        for (Map<Class<?>, Object> map : services.values()) {
            Object service = map.get(clazz);
            if (service != null) {
                return (T) service;
            }
        }
        return null;
    }
}
