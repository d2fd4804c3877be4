/*
 * Resolves an implementation object for a service class by trying sources in turn: ServiceLookup
 * when it has the type marked, one registered provider, ServiceInstanceCache, ServiceLoaderHelper,
 * then ServiceLookup and MapInfo as late fallbacks. Every getService overload funnels into
 * resolveService, with fallbackEnabled deciding by default whether MapInfo is tried. findService
 * uses a quick mode that stops after the provider and cache steps. Hits from a provider, the cache
 * or the loader are recorded in resolvedTypes, and any result may be null.
 */
package com.ss.android.ugc.aweme.framework.services;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务注册中心
 */
public final class ServiceRegistry {
public static ChangeQuickRedirect patchRedirect;

    /**
     * Providers per service class; resolveService asks only one provider from a type's set.
     */
    final ConcurrentHashMap<Class<?>, Set<ServiceProvider2<?>>> providersByType = new ConcurrentHashMap<>();
    final Map<Class<?>, Map<String, ServiceProvider2<?>>> namedProviders =
            Collections.synchronizedMap(new HashMap<>());

    /**
     * Default for findServiceByProvider in getService(type, autoInit) and findService, deciding
     * whether MapInfo is the last fallback. It is volatile so that a change made on one thread is
     * seen by others.
     */
    public volatile boolean fallbackEnabled = true;

    // 已成功解析过的服务类型
    final Set<Class<?>> resolvedTypes = Collections.synchronizedSet(new HashSet<>());

    private ServiceRegistry() {
    }

    private static final class InstanceHolder {
        public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    }

    /**
     * 不保证返回不为null
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type, boolean autoInit) {
        // Booleans reach the patch proxy boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {type, new Byte(autoInit ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74516);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return getService(type, autoInit, fallbackEnabled);
    }

    /**
     * 不保证返回不为null
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        Object[] objArr = {type};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74515);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // getService(type) ends up as resolveService(type, false, fallbackEnabled, false).
        return getService(type, false);
    }

    /**
     * 不保证返回不为null
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type, boolean autoInit, boolean findServiceByProvider) {
        Object[] objArr = {type, new Byte(autoInit ? (byte) 1 : 0), new Byte(findServiceByProvider ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74514);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return resolveService(type, autoInit, findServiceByProvider, false);
    }

    /**
     * 不会初始化. 可能返回null
     */
    @SuppressWarnings("unchecked")
    public <T> T findService(Class<T> type) {
        // True as the last argument skips the first ServiceLookup step and returns null once
        // provider and cache both miss. For example, with no provider and nothing cached for a
        // type, the result is null and the cache records the type's name as absent.
        Object[] objArr = {type};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74511);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // do not auto-init when service absent.
        return resolveService(type, false, fallbackEnabled, true);
    }

    /**
     * 按 ServiceLookup(已标记) -> provider -> cache -> ServiceLoader -> ServiceLookup -> MapInfo 顺序查找。
     */
    @SuppressWarnings("unchecked")
    public <T> T resolveService(
            Class<T> type,
            boolean autoInit,
            boolean findServiceByProvider,
            boolean findServiceByProvider2
                         ) {
        Object[] objArr = {type, new Byte(autoInit ? (byte) 1 : 0), new Byte(findServiceByProvider ? (byte) 1 : 0), new Byte(findServiceByProvider2 ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74520);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T cached = null;
        // Set when ServiceLookup was asked in the first step and gave null, so step 4 does not ask
        // it again.
        boolean cachedResolvedNull = false;

        //  client初始化（或生成）注册的impl
        if (!findServiceByProvider2 && ServiceLookup.getInstance().isMarkedAbsent(type)) {
            cached = ServiceLookup.getInstance().lookup(type);
            if (cached != null) return cached;
            cachedResolvedNull = true;
        }

        // 1. register by Provider
        Set<ServiceProvider2<?>> providerSet = providersByType.get(type);
        // Registered providers are consulted before resolution goes on to the cache.
        if (providerSet != null && !providerSet.isEmpty()) {
            // Only the first element in the set's iteration order is asked. If it returns null,
            // the other providers are not tried and resolution moves on to the cache.
            Object o = providerSet.toArray()[0];
            cached = (T) ((ServiceProvider2<?>) o).get();
        }
        if (cached != null) {
            markResolved(type);
            return cached;
        }

        // 2. cache
        cached = ServiceInstanceCache.getInstance().getCached(type);
        if (cached != null) {
            markResolved(type);
            return cached;
        }

        // 快速查找模式：只查 provider/cache，不走 ServiceLoader，不触发 lookup
        if (findServiceByProvider2) {
            // Quick mode ends here, before ServiceLoaderHelper, ServiceLookup or MapInfo are
            // reached.
            return null;
        }

        // 3. magic ServiceLoader.load
        T serviceLoadCached = loadFromServiceLoader(type);
        if (serviceLoadCached != null) {
            markResolved(type);
            return serviceLoadCached;
        }

        // 4. client registered impl
        if (!cachedResolvedNull) {
            cached = ServiceLookup.getInstance().lookup(type);
        }
        // MapInfo is tried only when findServiceByProvider is true. Results from this step and
        // from step 4 are not added to resolvedTypes.
        if (cached == null && findServiceByProvider) {
            new MapInfo();
            cached = (T) MapInfo.lookup(type);
        }
        return cached;
    }

    /**
     * 标记服务已解析
     */
    private void markResolved(Class type) {
        Object[] objArr = {type};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74518);
        if (proxy.isSupported) {
            return;
        }
        resolvedTypes.add(type);
    }

    /**
     * 通过 ServiceLoaderHelper 加载服务
     *
     * @param type 服务接口类型
     * @param <T>  服务类型
     * @return 加载的服务实例，如果没有找到返回null
     */
    @SuppressWarnings("unchecked")
    private <T> T loadFromServiceLoader(Class<T> type) {
        Object[] objArr = {type};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74521);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Only the first implementation the iterator yields is used; an empty iterator gives null.
        Iterator iterator = ServiceLoaderHelper.load(type);
        if (iterator.hasNext()) {
            return (T) iterator.next();
        }
        return null;
    }

    public static ServiceRegistry getInstance() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, patchRedirect, true, 74510);
        if (proxy.isSupported) {
            return (ServiceRegistry) proxy.result;
        }
        // Created on first access to InstanceHolder; the private constructor keeps other classes
        // from creating more.
        return InstanceHolder.INSTANCE;
    }
}
