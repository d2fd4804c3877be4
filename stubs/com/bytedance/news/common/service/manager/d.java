// Stand-in for the service manager (outside code): a process-wide registry of service implementations by interface; an unregistered one is made by its generated <interface>__ServiceProxy.
package com.bytedance.news.common.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();
    private static final java.util.Set<Class<?>> sNoProxy = ConcurrentHashMap.newKeySet();

    /** The registered implementation, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> clazz) {
        if (clazz == null) return null;
        Object impl = sServices.get(clazz);
        if (impl == null && !sNoProxy.contains(clazz)) {
            // Not registered yet: the service's generated proxy (<interface>__ServiceProxy) builds it.
            try {
                Object proxy = Class.forName(clazz.getName() + "__ServiceProxy").getDeclaredConstructor().newInstance();
                impl = ((IServiceProxy<?>) proxy).newInstance();
                if (impl != null) {
                    Object earlier = sServices.putIfAbsent(clazz, impl);
                    impl = earlier != null ? earlier : impl;
                }
            } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                sNoProxy.add(clazz);
            }
        }
        return (T) impl;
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
