/*
 * Implements ABTestSettingsValues on top of a SettingsStorage. Each getter marks its key as
 * exposed through ExposedManager and then reads a string from storage, returning an empty string
 * when storage is null or the key is absent. updateSettings is the write side: it copies any of
 * the eight known keys found in the app-settings JSON into storage, commits, and records the
 * settings token in SettingsMetaStore. When called with null it may first load local settings
 * itself, either after a version change or when the meta store asks for a refresh, so getters see
 * new values only after such an update has committed.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsStorage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.LocalSettingsLoader;
import com.bytedance.news.common.settings.internal.SettingsContext;
import com.bytedance.news.common.settings.internal.SettingsFactory;
import com.bytedance.news.common.settings.internal.SettingsMetaStore;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ABTestSettingsValues$$Impl implements ABTestSettingsValues {

  /**
   * When PatchProxy reports a call as supported, each method returns the proxy's result and skips
   * its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Backing store for every getter and the target of updateSettings; it may be null, in which case
   * getters return empty strings and updates write nothing.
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

  /**
   * Storage comes from the caller, while the exposure manager and the IEnsure service are looked
   * up from the global settings context and service manager at construction time.
   */
  public ABTestSettingsValues$$Impl(SettingsStorage storage) {
    mStorage = storage;
    mExposedManager = ExposedManager.getInstance(SettingsContext.getContext());
    iEnsure = ServiceManager.getService(IEnsure.class);
  }

    private IEnsure iEnsure;

    @Override
    public String getHomedClientAB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39513);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    // Exposure is marked before the storage check, so a read is counted even when no value exists
    // and the empty string is returned.
    mExposedManager.markExposed("homed_client_ab");
    return mStorage != null && mStorage.contains("homed_client_ab") ? mStorage.getString("homed_client_ab") : "";
  }

    @Override
    public String getCircleTabNameClientAB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39520);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("circle_tab_name");
    return mStorage != null && mStorage.contains("circle_tab_name") ? mStorage.getString("circle_tab_name") : "";
  }

    @Override
    public String getCircleSelectedClientAB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39515);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("circle_locate_tab");
    return mStorage != null && mStorage.contains("circle_locate_tab") ? mStorage.getString("circle_locate_tab") : "";
  }

    @Override
    public String getScreenShootShareUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39512);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("scan_download_url");
    // A stored value wins even when it is itself empty; only a missing key or null storage yields
    // the empty-string default.
    return mStorage != null && mStorage.contains("scan_download_url") ? mStorage.getString("scan_download_url") : "";
  }

    @Override
    public String getSingleImageDownload() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39516);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("picture_save");
    return mStorage != null && mStorage.contains("picture_save") ? mStorage.getString("picture_save") : "";
  }

    @Override
    public String getMallModuleTouchArea() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39518);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("mall_module_touch_area");
    return mStorage != null && mStorage.contains("mall_module_touch_area") ? mStorage.getString("mall_module_touch_area") : "";
  }

    @Override
    public String getDiaryEntranceClientAB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39517);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("diary_publish");
    return mStorage != null && mStorage.contains("diary_publish") ? mStorage.getString("diary_publish") : "";
  }

    @Override
    public String getFeedStyleAB() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39519);
        if(proxy.isSupported) {
            return (String)proxy.result;
        }

    mExposedManager.markExposed("home_menu_location");
    return mStorage != null && mStorage.contains("home_menu_location") ? mStorage.getString("home_menu_location") : "";
  }

    @Override
    public void updateSettings(SettingsData settings) {
        if (PatchProxy.proxy(new Object[]{ settings }, this, changeQuickRedirect, false, 39514).isSupported) {
            return;
        }

    // The meta store is keyed by the storage key plus the interface name, and it tracks the
    // version and the last token for this settings group.
    SettingsMetaStore storage = SettingsMetaStore.getInstance(SettingsContext.getContext());
    // A null argument means no server data was supplied. Local settings are loaded only if the
    // stored version differs from this constant, which is written first so the reload happens once
    // per constant, or if needsRefresh reports stale data; otherwise settings stays null and
    // nothing is written.
    if (settings == null) {
      if (-621951051 != storage.getVersion("ab_test_settings_com.ss.android.homed.pm_app_base.app.setting.ABTestSettingsValues")) {
        storage.setVersion("ab_test_settings_com.ss.android.homed.pm_app_base.app.setting.ABTestSettingsValues", -621951051);
        settings = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("");
      } else if (storage.needsRefresh("ab_test_settings_com.ss.android.homed.pm_app_base.app.setting.ABTestSettingsValues", "")) {
        settings = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("");
      }
    }
    // Keys missing from the JSON are left as they were in storage, not cleared. optString stores a
    // non-string value in its text form, so a number 2 is stored as "2".
    if (settings != null && mStorage != null) {
      JSONObject json = settings.getAppSettings();
      if (json != null) {
        if (json.has("homed_client_ab")) {
          mStorage.putString("homed_client_ab", json.optString("homed_client_ab"));
        }

        if (json.has("circle_tab_name")) {
          mStorage.putString("circle_tab_name", json.optString("circle_tab_name"));
        }

        if (json.has("circle_locate_tab")) {
          mStorage.putString("circle_locate_tab", json.optString("circle_locate_tab"));
        }

        if (json.has("scan_download_url")) {
          mStorage.putString("scan_download_url", json.optString("scan_download_url"));
        }

        if (json.has("picture_save")) {
          mStorage.putString("picture_save", json.optString("picture_save"));
        }

        if (json.has("mall_module_touch_area")) {
          mStorage.putString("mall_module_touch_area", json.optString("mall_module_touch_area"));
        }

        if (json.has("diary_publish")) {
          mStorage.putString("diary_publish", json.optString("diary_publish"));
        }

        if (json.has("home_menu_location")) {
          mStorage.putString("home_menu_location", json.optString("home_menu_location"));
        }
      }

      // Commit runs even when getAppSettings returned null, and the token is saved only after the
      // values are persisted.
      mStorage.commit();
      storage.setToken("ab_test_settings_com.ss.android.homed.pm_app_base.app.setting.ABTestSettingsValues", settings.getToken());
    }

  }
}
