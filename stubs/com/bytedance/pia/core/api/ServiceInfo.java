// Stand-in for the PIA SDK's service registry (outside code): the implementation registered for a service contract; the SDK's own view and worker services are registered as it loads.
package com.bytedance.pia.core.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceInfo {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        register(com.bytedance.pia.core.api.services.ViewService.class, com.bytedance.pia.EnvServiceImpl.INSTANCE);
        register(com.bytedance.pia.core.api.services.WorkerService.class, new com.bytedance.pia.worker.WorkerServiceImpl());
    }

    private ServiceInfo() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
