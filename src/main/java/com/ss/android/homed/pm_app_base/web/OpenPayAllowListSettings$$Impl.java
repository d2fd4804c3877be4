/*
 * Supplies an OpenPayAllowList built from a key-value storage, keeping the parsed list in an
 * in-memory cache under the single key homed_pay_allow_list. updateSettings saves that key's raw
 * JSON text, taken from incoming or locally loaded app settings, and clears the cache entry.
 * getOpenPayAllowList then parses the stored text on its next call, or takes
 * OpenPayAllowListProvider.getAllowList when nothing is stored. Parser and provider instances are
 * requested from SettingsCache together with mInstanceCreator.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class OpenPayAllowListSettings$$Impl implements OpenPayAllowListSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Caches the current list under homed_pay_allow_list. ConcurrentHashMap accepts no null
     * values, so a null result is never put here, and a missing entry sends the getter back to
     * storage.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public <T> T create(Class<T> cls) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false,
                    42244);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            // Only the provider and parser classes produce a new instance; every other class gives
            // null.
            if (cls == OpenPayAllowListProvider.class) {
                return (T) new OpenPayAllowListProvider();
            }
            if (cls == OpenPayAllowListParser.class) {
                return (T) new OpenPayAllowListParser();
            }
            return null;
        }

    };

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false,
                42246);
        if (proxy.isSupported) {
            return;
        }
        com.bytedance.news.common.settings.internal.SettingsMetaStore spHelper = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        // For a null argument, the meta store decides whether to load local settings. A stored
        // version unequal to this class's constant is replaced by it, followed by a load; an equal
        // version triggers a load only when needsRefresh is true. Otherwise nothing is loaded and
        // the method ends below.
        if (settings == null) {
            int old = spHelper.getVersion("homed_pay_allow_list_settings_com.ss.android.homed.pm_app_base.web.OpenPayAllowListSettings");
                if (95356901 != old) {
                        spHelper.setVersion("homed_pay_allow_list_settings_com.ss.android.homed.pm_app_base.web.OpenPayAllowListSettings", 95356901);
                        settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                } else if (spHelper.needsRefresh("homed_pay_allow_list_settings_com.ss.android.homed.pm_app_base.web.OpenPayAllowListSettings", "")) {
                        settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                }
        }
        if (settings == null) {
                return;
        }
        // Missing storage ends the update with nothing written and no token saved.
        if (mStorage == null) {
            return;
        }
        JSONObject settingsJSON = settings.getAppSettings();
        if (settingsJSON != null && settingsJSON.has("homed_pay_allow_list")) {
            // optString turns an array value into its JSON text for later parsing. Removing the
            // cache entry lets the next read pick up the new text.
            mStorage.putString("homed_pay_allow_list", settingsJSON.optString("homed_pay_allow_list"));
            mCachedSettings.remove("homed_pay_allow_list");
        }
        // The storage is flushed even when the key was absent, and settings.getToken() is saved after the
        // flush.
        mStorage.commit();
        spHelper.setToken("homed_pay_allow_list_settings_com.ss.android.homed.pm_app_base.web.OpenPayAllowListSettings", settings.getToken());
    }

    /**
     * A null storage is accepted; reads then return the provider's list, and updates end early.
     */
    public OpenPayAllowListSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        mStorage = storage;
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    private IEnsure iEnsure;
    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;

    @Override
    public OpenPayAllowList getOpenPayAllowList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                42245);
        if (proxy.isSupported) {
            return (OpenPayAllowList) proxy.result;
        }
        // Exposure of the key is reported on every call, whether or not the list is cached.
        mExposedManager.markExposed("homed_pay_allow_list");
        OpenPayAllowList value;
        if (mCachedSettings.containsKey("homed_pay_allow_list")) {
            value = (OpenPayAllowList) mCachedSettings.get("homed_pay_allow_list");
            // Because ConcurrentHashMap never holds null, this branch runs only when the entry
            // vanished after containsKey, as updateSettings removes it. The provider's list is
            // returned without caching, and the case is reported through IEnsure when present.
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(OpenPayAllowListProvider.class, mInstanceCreator).getAllowList();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null homed_pay_allow_list");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("homed_pay_allow_list")) {
                String json = mStorage.getString("homed_pay_allow_list");
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(OpenPayAllowListParser.class, mInstanceCreator).parse(json);
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(OpenPayAllowListProvider.class, mInstanceCreator).getAllowList();
            }
            // A null list goes back to the caller uncached, so the next call looks it up again.
            if (value != null) {
                mCachedSettings.put("homed_pay_allow_list", value);
            }
        }
        return value;
    }
}
