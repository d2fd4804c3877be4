// Stand-in for the PIA SDK's service registry (outside code): the implementation registered for a service contract.
package com.bytedance.pia.core.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceInfo {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceInfo() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
