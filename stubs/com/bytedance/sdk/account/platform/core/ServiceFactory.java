// Stand-in for the account platform SDK's service factory (outside code): keeps the registered services by interface.
package com.bytedance.sdk.account.platform.core;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }
}
