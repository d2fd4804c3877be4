/*
 * Implements AppBaseSettings with a single boolean, can_auto_update. It is read from
 * SettingsStorage after being marked exposed, and defaults to true when storage is null or the key
 * is missing. updateSettings writes that boolean from the app-settings JSON, commits storage and
 * saves the settings token. For a null argument it loads local settings only on a version change
 * or when the meta store requests a refresh.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsStorage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.JsonBooleanParser;
import com.bytedance.news.common.settings.internal.LocalSettingsLoader;
import com.bytedance.news.common.settings.internal.SettingsContext;
import com.bytedance.news.common.settings.internal.SettingsFactory;
import com.bytedance.news.common.settings.internal.SettingsMetaStore;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AppBaseSettings$$Impl implements AppBaseSettings {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * May be null; canAutoUpdate then falls back to true and updateSettings writes nothing.
   */
  private SettingsStorage mStorage;
  private ExposedManager mExposedManager;

  private static final Gson GSON = new Gson();
  private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
  private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
  private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
  private final SettingsFactory mInstanceCreator = new SettingsFactory() {
    @Override
    public <T> T create(Class<T> clazz) {
      return null;
    }
  };

  public AppBaseSettings$$Impl(SettingsStorage storage) {
    mStorage = storage;
    mExposedManager = ExposedManager.getInstance(SettingsContext.getContext());
    iEnsure = ServiceManager.getService(IEnsure.class);
  }

    private IEnsure iEnsure;

    @Override
    public boolean canAutoUpdate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39522);
        if(proxy.isSupported) {
            return (Boolean)proxy.result;
        }

    mExposedManager.markExposed("can_auto_update");
    // The default is true, so with no stored value auto-update stays allowed.
    return mStorage != null && mStorage.contains("can_auto_update") ? mStorage.getBoolean("can_auto_update") : true;
  }

    @Override
    public void updateSettings(SettingsData settings) {
        if (PatchProxy.proxy(new Object[]{ settings }, this, changeQuickRedirect, false, 39521).isSupported) {
            return;
        }

    SettingsMetaStore storage = SettingsMetaStore.getInstance(SettingsContext.getContext());
    if (settings == null) {
      // The stored version is compared with this constant. On a mismatch it is replaced first and
      // local settings are reloaded, so the reload happens once until the constant changes.
      if (1701448554 != storage.getVersion("app_base_settings_com.ss.android.homed.pm_app_base.app.setting.AppBaseSettings")) {
        storage.setVersion("app_base_settings_com.ss.android.homed.pm_app_base.app.setting.AppBaseSettings", 1701448554);
        settings = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("");
      } else if (storage.needsRefresh("app_base_settings_com.ss.android.homed.pm_app_base.app.setting.AppBaseSettings", "")) {
        settings = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("");
      }
    }
    if (settings != null && mStorage != null) {
      JSONObject json = settings.getAppSettings();
      if (json != null) {
        if (json.has("can_auto_update")) {
          // The key is written only when present, so an absent key keeps the value stored by an
          // earlier update.
          mStorage.putBoolean("can_auto_update", JsonBooleanParser.getBoolean(json, "can_auto_update"));
        }
      }

      // Commit and token save run whenever settings and storage both exist, even if the JSON was
      // null and nothing changed.
      mStorage.commit();
      storage.setToken("app_base_settings_com.ss.android.homed.pm_app_base.app.setting.AppBaseSettings", settings.getToken());
    }

  }
}
