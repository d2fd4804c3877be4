/*
 * Serves an Open3rdWhiteList from a key-value storage, caching the parsed list in memory under the
 * single key open_3rd_white_list. updateSettings writes that key's raw JSON text from incoming or
 * locally loaded app settings into storage and drops the cached list. getOpen3rdWhiteList then
 * parses the stored text on its next call, or uses Open3rdWhiteListProvider.getWhiteList when
 * storage has no entry. Parser and provider come from SettingsCache, built by mInstanceCreator.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Open3rdWhiteListSettings$$Impl implements Open3rdWhiteListSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Maps open_3rd_white_list to the last parsed or default list; because ConcurrentHashMap
     * refuses null values, only non-null lists are stored, and an absent entry forces a fresh read
     * from storage.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public <T> T create(Class<T> cls) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false,
                    42237);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            // Creates a new provider or parser for exactly these two classes and returns null for
            // any other.
            if (cls == Open3rdWhiteListProvider.class) {
                return (T) new Open3rdWhiteListProvider();
            }
            if (cls == Open3rdWhiteListParser.class) {
                return (T) new Open3rdWhiteListParser();
            }
            return null;
        }

    };

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false,
                42238);
        if (proxy.isSupported) {
            return;
        }
        com.bytedance.news.common.settings.internal.SettingsMetaStore spHelper = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        // When no data is passed in, the meta store version is compared with this class's
        // constant. A mismatch stores the constant and loads local settings; a match loads them
        // only if needsRefresh says so. Otherwise settings remains null and the method returns
        // just below.
        if (settings == null) {
            int old = spHelper.getVersion("open_3rd_white_list_settings_com.ss.android.homed.pm_app_base.web.Open3rdWhiteListSettings");
                if (-872253341 != old) {
                        spHelper.setVersion("open_3rd_white_list_settings_com.ss.android.homed.pm_app_base.web.Open3rdWhiteListSettings", -872253341);
                        settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                } else if (spHelper.needsRefresh("open_3rd_white_list_settings_com.ss.android.homed.pm_app_base.web.Open3rdWhiteListSettings", "")) {
                        settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                }
        }
        if (settings == null) {
                return;
        }
        // With no storage the method stops before writing anything or saving the token.
        if (mStorage == null) {
            return;
        }
        JSONObject settingsJSON = settings.getAppSettings();
        if (settingsJSON != null && settingsJSON.has("open_3rd_white_list")) {
            // optString writes a JSON array or object as its text, which the parser reads later.
            // The cached list is dropped so the next getter call sees the new value.
            mStorage.putString("open_3rd_white_list", settingsJSON.optString("open_3rd_white_list"));
            mCachedSettings.remove("open_3rd_white_list");
        }
        // The storage is flushed even when the key was absent, and settings.getToken() is saved after the
        // flush.
        mStorage.commit();
        spHelper.setToken("open_3rd_white_list_settings_com.ss.android.homed.pm_app_base.web.Open3rdWhiteListSettings", settings.getToken());
    }

    /**
     * Storage may be null; the getter then falls back to the provider's list, and updateSettings
     * returns early.
     */
    public Open3rdWhiteListSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        mStorage = storage;
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    private IEnsure iEnsure;
    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;

    @Override
    public Open3rdWhiteList getOpen3rdWhiteList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                42239);
        if (proxy.isSupported) {
            return (Open3rdWhiteList) proxy.result;
        }
        // The key is reported as exposed on every call, before the cache is consulted.
        mExposedManager.markExposed("open_3rd_white_list");
        Open3rdWhiteList value;
        if (mCachedSettings.containsKey("open_3rd_white_list")) {
            value = (Open3rdWhiteList) mCachedSettings.get("open_3rd_white_list");
            // A null here can only come from the entry being removed between containsKey and get,
            // since ConcurrentHashMap stores no nulls. The provider's list is returned uncached,
            // and IEnsure, when available, records the case.
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(Open3rdWhiteListProvider.class, mInstanceCreator).getWhiteList();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null open_3rd_white_list");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("open_3rd_white_list")) {
                String json = mStorage.getString("open_3rd_white_list");
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(Open3rdWhiteListParser.class, mInstanceCreator).parse(json);
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(Open3rdWhiteListProvider.class, mInstanceCreator).getWhiteList();
            }
            // A null list is returned without caching, so a later call repeats the lookup.
            if (value != null) {
                mCachedSettings.put("open_3rd_white_list", value);
            }
        }
        return value;
    }
}
