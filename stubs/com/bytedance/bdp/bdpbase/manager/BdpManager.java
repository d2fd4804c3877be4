// Stand-in for the bdp (mini-app) SDK's BdpManager (outside code): finds the host's implementation of a bdp service
// through java.util.ServiceLoader, once per service type.
package com.bytedance.bdp.bdpbase.manager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class BdpManager {
    private static final BdpManager INSTANCE = new BdpManager();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static BdpManager getInst() {
        return INSTANCE;
    }

    public synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            Iterator<T> it = ServiceLoader.load(clazz).iterator();
            if (it.hasNext()) {
                service = it.next();
                services.put(clazz, service);
            }
        }
        return clazz.cast(service);
    }
}
