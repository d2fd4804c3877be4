// Stand-in for the service manager facade (outside code): looks services up in the registry kept by d.
package com.bytedance.news.common.service.manager;

public class ServiceManager {
    /** The registered implementation of clazz, or null when none is registered. */
    public static <T> T getService(Class<T> clazz) {
        return d.a(clazz);
    }

    /** Registers the implementation of clazz in the same registry. */
    public static <T> void registerService(Class<T> clazz, T impl) {
        d.a(clazz, impl);
    }
}
