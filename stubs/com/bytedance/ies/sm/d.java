// Stand-in for the ies service manager (outside code): registered implementations, else the @Module class of the interface created by reflection.
package com.bytedance.ies.sm;

import android.util.Log;

import com.bytedance.ies.sm.service.Module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> clazz) {
        if (clazz == null) return null;
        Object service = sServices.get(clazz);
        if (service != null) return (T) service;
        Module module = clazz.getAnnotation(Module.class);
        if (module == null || module.className().isEmpty()) return null;
        synchronized (sServices) {
            service = sServices.get(clazz);
            if (service != null) return (T) service;
            try {
                Object instance = Class.forName(module.className()).newInstance();
                if (clazz.isInstance(instance)) {
                    sServices.put(clazz, instance);
                    return (T) instance;
                }
            } catch (Throwable t) {
                Log.w("ServiceManager", "no module for " + clazz.getName() + ": " + module.className());
            }
        }
        return null;
    }

    public static <T> void a(Class<T> clazz, T impl) {
        if (clazz == null) return;
        if (impl == null) {
            sServices.remove(clazz);
        } else {
            sServices.put(clazz, impl);
        }
    }
}
