// Stand-in for the APM 6 service registry (outside code): keeps each service's provider by its interface.
package com.bytedance.apm6.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry {
    private static final Map<Class<?>, ServiceProvider2> PROVIDERS = new ConcurrentHashMap<>();

    public static void register(Class<?> service, ServiceProvider2 provider) {
        PROVIDERS.put(service, provider);
    }
}
