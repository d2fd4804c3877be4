/*
 * Holds process-wide services keyed by class in three stores: ready instances, one-shot creators
 * that build an instance on first lookup, and tag-scoped instances grouped per class. An untagged
 * lookup checks the instance map first, then, under a lock, calls any creator, caches a non-null
 * result and drops the creator. A null or empty tag sends both registration and lookup to the
 * untagged stores.
 */
package com.bytedance.flutter.vessel.host;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class VesselServiceRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConcurrentHashMap<Class, Object> sServices = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, ServiceCreator> sServiceCreators = new ConcurrentHashMap<>();
    /**
     * Maps each class to its tag-to-instance map. It is created lazily on the first tagged
     * registration and is accessed only inside methods that lock on the class object.
     */
    private static HashMap<Class, HashMap<String, ?>> gServices;

    public static <T> T getService(final Class<T> serviceName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serviceName}, null, changeQuickRedirect, true, 9440);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // This first read is the fast path without locking. The second read under the lock catches
        // an instance another thread created in the meantime, so each registered creator runs at
        // most once here.
        Object service = sServices.get(serviceName);
        if(null != service){
            return (T)service;
        }
        synchronized (sServices){
            service = sServices.get(serviceName);
            if(null != service){
                return (T)service;
            }
            ServiceCreator creator = sServiceCreators.get(serviceName);
            if(null != creator){
                service = creator.create(serviceName);
                if(null != service){
                    sServices.put(serviceName, service);
                }
                // The creator is removed even when it returns null, so a failed creation is not
                // retried. Later lookups return null until something new is registered.
                sServiceCreators.remove(serviceName);
            }
            return (T)service;
        }
    }

    public static <T> T getService(final Class<T> serviceName, String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serviceName, tag}, null, changeQuickRedirect, true, 9439);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (tag == null || "".equals(tag)) {
            return getService(serviceName);
        }
        synchronized (VesselServiceRegistry.class) {
            // Tagged lookups never fall back to the untagged stores. An unknown class, an empty
            // tag map or a missing tag all yield null.
            if (gServices != null && gServices.containsKey(serviceName)) {
                HashMap<String, T> serviceMap = (HashMap<String, T>) gServices.get(serviceName);
                if (serviceMap != null && serviceMap.size() != 0) {
                    return serviceMap.get(tag);
                }
            }
        }
        return null;
    }

    public static <T> void registerService(final Class<T> serviceName, T service){
        if (PatchProxy.proxy(new Object[]{serviceName, service}, null, changeQuickRedirect, true, 9437).isSupported) {
            return;
        }
        // Replaces any existing instance for the class; a null class or service makes
        // ConcurrentHashMap throw NullPointerException. A pending creator for the same class stays
        // registered, but getService skips it while an instance is present.
        sServices.put(serviceName, service);
    }

    public static <T> void registerService(final Class<T> serviceName, ServiceCreator creator){
        if (PatchProxy.proxy(new Object[]{serviceName, creator}, null, changeQuickRedirect, true, 9435).isSupported) {
            return;
        }
        sServiceCreators.put(serviceName, creator);
    }

    public synchronized static <T> void registerService(final Class<T> serviceName, T service, String tag) {
        if (PatchProxy.proxy(new Object[]{serviceName, service, tag}, null, changeQuickRedirect, true, 9441).isSupported) {
            return;
        }
        // 当tag缺失时，统一调用普通的接口函数
        if (tag == null || "".equals(tag)) {
            registerService(serviceName, service);
            return;
        }
        // 新建空集合存放service
        if (gServices == null) {
            gServices = new HashMap<>();
        }

        HashMap<String, T> serviceMap = (HashMap<String, T>) gServices.get(serviceName);
        if (serviceMap == null) {
            serviceMap = new HashMap<>();
            gServices.put(serviceName, serviceMap);
        }
        serviceMap.put(tag, service);
    }

    public static <T> void unregisterService(final Class<T> serviceName, T service){
        if (PatchProxy.proxy(new Object[]{serviceName, service}, null, changeQuickRedirect, true, 9438).isSupported) {
            return;
        }
        // Removes the entry only if it still maps to a service equal to this one, so a newer
        // replacement is left in place.
        sServices.remove(serviceName, service);
    }

    public synchronized static <T> void unregisterService(final Class<T> serviceName, T service, String tag){
        if (PatchProxy.proxy(new Object[]{serviceName, service, tag}, null, changeQuickRedirect, true, 9436).isSupported) {
            return;
        }
        // A null service makes this a no-op, even though only the tag decides what is removed. The
        // per-class map is kept even when it becomes empty.
        if(null != gServices && null != service){
            HashMap<String, T> serviceMap = (HashMap<String, T>) gServices.get(serviceName);
            if(null != serviceMap){
                serviceMap.remove(tag);
            }
        }
    }


}
