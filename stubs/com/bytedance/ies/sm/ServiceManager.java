// Stand-in for the ies ServiceManager entry (outside code): same lookup as d.
package com.bytedance.ies.sm;

public class ServiceManager {
    public static <T> T getService(Class<T> clazz) {
        return d.a(clazz);
    }

    public static <T> void registerService(Class<T> clazz, T impl) {
        d.a(clazz, impl);
    }
}
