// Stand-in for the aweme service framework's client-registered lookup (outside code): keeps the implementations registered per type and the types marked absent.
package com.ss.android.ugc.aweme.framework.services;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLookup {
    private static final ServiceLookup INSTANCE = new ServiceLookup();
    private final Map<Class<?>, Object> impls = new ConcurrentHashMap<>();
    private final Set<Class<?>> absent = ConcurrentHashMap.newKeySet();

    public static ServiceLookup getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T impl) {
        impls.put(type, impl);
        absent.remove(type);
    }

    public void markAbsent(Class<?> type) {
        absent.add(type);
    }

    public boolean isMarkedAbsent(Class<?> type) {
        return absent.contains(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T lookup(Class<T> type) {
        return (T) impls.get(type);
    }
}
