/*
 * Keeps one instance per class for the whole process and builds it through the supplied
 * InstanceFactory the first time that class is requested.
 */
package com.bytedance.push.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getOrCreate(Class<T> tClass, InstanceFactory instanceFactory) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tClass, instanceFactory}, null, changeQuickRedirect, true, 23732);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The lock-free read comes first; only a miss takes the class-wide lock, and the second
        // lookup inside it stops two threads from both creating an instance.
        Object result = instances.get(tClass);
        if (result == null) {
            synchronized (InstanceCache.class) {
                result = instances.get(tClass);
                if (result == null) {
                    result = instanceFactory.create(tClass);
                    // A null from the factory is not stored, so the factory is asked again on the
                    // next call for that class.
                    if (result != null) {
                        instances.put(tClass, result);
                    }
                }
            }
        }
        return (T) result;
    }
}
