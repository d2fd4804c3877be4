/*
 * Creates one ISettings instance per interface class, caches it, and pushes new settings data to
 * all cached instances. getSettings first checks that the class's @Settings id equals the caller's
 * id, then builds the instance once, under this object's lock, through createSettings.
 * createSettings takes a custom instance if the lookup finds one, else it builds the generated
 * "$$Impl" class by reflection with storage chosen by the annotation's storageKey. updateAll feeds
 * each cached instance, then ABTestSettings and ServiceInfo, and needs SettingsContext to be
 * initialized.
 */
package com.bytedance.news.common.settings.internal;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.DisLikeData;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsStorage;
import com.bytedance.news.common.settings.api.SettingsStorageProvider;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsRegistry {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Maps each interface class to its single created instance; only non-null instances are stored.
   */
  private final ConcurrentHashMap<Class<? extends ISettings>, ISettings> settingsInstances = new ConcurrentHashMap();

  /**
   * Shares this object's lock with instance creation in getSettings, so no instance is added while
   * this loop runs.
   */
  public synchronized void updateAll(SettingsData settingsData, DisLikeData disLikeConfig) {
    if (PatchProxy.proxy(new Object[]{settingsData, disLikeConfig}, this, patchRedirect, false, 21641).isSupported) {
      return;
    }

    for (ISettings instance : settingsInstances.values()) {
      instance.updateSettings(settingsData);
    }

    // getContext throws IllegalStateException if SettingsContext.init has not run, and by then the
    // cached instances above have already been updated.
    Context context = SettingsContext.getContext();
    ABTestSettings.getInstance(context).update(settingsData.getAbTestData(), disLikeConfig.getId());
    ServiceInfo.getInstance(context).update(settingsData, disLikeConfig.getId());
  }

  public <T extends ISettings> T getSettings(Class<T> clazz, DisLikeData disLikeConfig, String settingsId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, disLikeConfig, settingsId}, this, patchRedirect, false, 21643);
    if (proxy.isSupported) {
      return (T) proxy.result;
    }
    ISettings curVal = settingsInstances.get(clazz);
    if (curVal == null) {
      Settings settings = clazz.getAnnotation(Settings.class);
      // A class without @Settings gets id "", so it passes only when settingsId is also "";
      // annotation id "a" with settingsId "b" throws and names both ids.
      String id = settings == null ? "" : settings.settingsId();
      // settingsId must not be null, because equals is called on it.
      if (settingsId.equals(id)) {
        synchronized (this) {
          // Re-read under the lock so concurrent first calls create only one instance.
          curVal = settingsInstances.get(clazz);
          if (curVal == null) {
            curVal = createSettings(clazz, disLikeConfig);
            if (curVal != null) {
              settingsInstances.put(clazz, curVal);
            }
          }
        }
      } else {
        throw new IllegalArgumentException("Settings声明id与Manager不匹配：" + id + " - " + settingsId);
      }
    }
    return (T) curVal;
  }

  /**
   * 利用注解反射创建ISettings实现类
   */
  @SuppressWarnings("unchecked")
  private static <T extends ISettings> T createSettings(Class<T> interfaceClass, DisLikeData config) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interfaceClass, config}, null, patchRedirect, true, 21642);
    if (proxy.isSupported) {
      return (T) proxy.result;
    }
    final SettingsStorageProvider provider = config.getStorageProvider();
    // As shown, the lookup always returns null, so creation goes on to the reflective path.
    T custom = CustomSettingsLookup.findSettings(interfaceClass, provider);
    if (custom != null) {
      custom.updateSettings(null);
      return custom;
    }
    // auto created
    try {
      // For interface com.x.FooSettings this loads com.x.FooSettings$$Impl, initializing it with
      // the interface's class loader.
      String implClassName = interfaceClass.getName() + "$$Impl";
      Class<?> impl = Class.forName(implClassName, true, interfaceClass.getClassLoader());
      // The generated class needs a public constructor taking a SettingsStorage, filled from the
      // provider by the annotation's storageKey.
      Constructor constructor = impl.getConstructor(SettingsStorage.class);
      Settings annotation = interfaceClass.getAnnotation(Settings.class);
      // Without @Settings no instance is made, and control reaches the IllegalStateException at
      // the end.
      if (annotation != null) {
        T instance = (T) constructor.newInstance(provider.getStorage(annotation.storageKey()));
        // Each new instance gets updateSettings(null) once before it is returned, as a custom
        // instance does.
        instance.updateSettings(null);
        return instance;
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
    throw new IllegalStateException("获取settings实例失败，检查warning日志确认问题");
  }
}
