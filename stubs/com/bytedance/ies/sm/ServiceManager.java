// Stand-in for the ies service manager (outside code): finds a service through the module its interface's @Module names.
package com.bytedance.ies.sm;

import android.util.Log;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.Module;
import com.bytedance.ies.sm.service.creator.ICreator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static final Set<String> loadedModules = new HashSet<>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == null) {
            return null;
        }
        Object service = services.get(serviceClass);
        if (service == null) {
            Module module = serviceClass.getAnnotation(Module.class);
            if (module != null) {
                loadModule(module.className());
                service = services.get(serviceClass);
            }
        }
        return (T) service;
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        if (serviceClass != null && service != null) {
            services.put(serviceClass, service);
        }
    }

    private static void loadModule(String className) {
        synchronized (loadedModules) {
            if (!loadedModules.add(className)) {
                return;
            }
        }
        try {
            Object module = Class.forName(className).getDeclaredConstructor().newInstance();
            if (!(module instanceof IModule)) {
                return;
            }
            List<ICreator<?>> creators = ((IModule) module).getServiceCreators();
            if (creators == null) {
                return;
            }
            for (ICreator<?> creator : creators) {
                Object instance = creator.create();
                if (creator.getServiceClass() != null && instance != null) {
                    services.putIfAbsent(creator.getServiceClass(), instance);
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "module " + className + " could not be loaded", t);
        }
    }
}
