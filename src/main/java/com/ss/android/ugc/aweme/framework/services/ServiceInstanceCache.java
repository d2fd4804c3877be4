/*
 * Keeps a process-wide lookup of service objects keyed by class name, reached through getInstance.
 * getCached reads the instances map. On the first miss for a name it records that name in
 * absentNames through markAbsent, so later misses skip that step. Either way a miss returns null.
 */
package com.ss.android.ugc.aweme.framework.services;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Service instance cache.
 */
public class ServiceInstanceCache {
public static ChangeQuickRedirect patchRedirect;

    private Map<String, Object> instances = new ConcurrentHashMap<>();

    /**
     * Names that getCached has already missed on. The set is wrapped as synchronized so that
     * concurrent adds go through its lock.
     */
    final Set<String> absentNames = Collections.synchronizedSet(new HashSet<>());

    private Map<String, Set<Object>> multiInstances = new ConcurrentHashMap<>();
    final Set<String> knownNames = Collections.synchronizedSet(new HashSet<>());

    private static class RegistryHolder {
        /**
         * Holder idiom: the instance is built when RegistryHolder is first accessed, and the JVM
         * initializes that class once.
         */
        public static final ServiceInstanceCache INSTANCE = new ServiceInstanceCache();
    }

    public static ServiceInstanceCache getInstance() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, patchRedirect, true, 74535);
        // When the patch proxy reports the call as handled, its result replaces the method body;
        // each method in this class opens with the same check.
        if (proxy.isSupported) {
            return (ServiceInstanceCache) proxy.result;
        }
        return RegistryHolder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCached(Class<T> type) {
        Object[] objArr = {type};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74530);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        String name = type.getName();
        T instance = (T) instances.get(name);
        if (instance == null && !absentNames.contains(name)) {
            instance = markAbsent(type);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private <T> T markAbsent(Class<T> type) {
        Object[] objArr = {type};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74531);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // After recording the name this returns null, so getCached returns null for the miss.
        absentNames.add(type.getName());
        return null;
    }

}
