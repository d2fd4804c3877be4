/*
 * Keeps one shared instance per interface class, built on first request by the supplied
 * SettingsFactory and returned from the map on later calls.
 */
package com.bytedance.news.common.settings.internal;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

public class SettingsCache {
  public static ChangeQuickRedirect patchRedirect;
  private static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();

  /**
   * create in a DCL way
   */
  public static <T> T getInstance(Class<T> interfaze,
                                  SettingsFactory delegateFactory) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interfaze, delegateFactory}, null, patchRedirect, true, 21620);
    if (proxy.isSupported) {
      return (T) proxy.result;
    }
    // Fast path: a ConcurrentHashMap read returns an existing instance without taking the lock.
    @SuppressWarnings("unchecked")
    T instance = (T) instances.get(interfaze);

    if (instance == null) {
      synchronized (SettingsCache.class) {
        // Re-read under the class lock so two threads racing past the first check build only one
        // instance.
        instance = (T) instances.get(interfaze);

        if (instance == null) {
          instance = delegateFactory.create(interfaze);
          // A null from the factory is not stored, since ConcurrentHashMap rejects null values, so
          // the next call asks the factory again.
          if (instance != null) {
            instances.put(interfaze, instance);
          }
        }
      }
    }
    return instance;
  }
}
