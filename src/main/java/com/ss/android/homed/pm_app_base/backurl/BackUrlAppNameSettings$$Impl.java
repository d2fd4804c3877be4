/*
 * Implements BackUrlAppNameSettings for the back_sns_app_name entry. A read checks the in-memory
 * cache first. It then checks the settings storage, whose JSON string is decoded by
 * BackUrlSchemeParser, and otherwise takes the built-in map from BackUrlAppNameDefaults.
 * updateSettings writes a newly received string into storage and drops the cached map, so the next
 * read decodes it again. Both helper objects are obtained through SettingsCache using
 * mInstanceCreator.
 */
package com.ss.android.homed.pm_app_base.backurl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BackUrlAppNameSettings$$Impl implements BackUrlAppNameSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();
    /**
     * Creates the helper objects when asked; only the defaults class and the parser class are
     * known, and any other class gets null.
     */
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> T create(Class<T> settingsDefaultsClass) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{settingsDefaultsClass}, this, changeQuickRedirect, false, 39629);
            if (result.isSupported) {
                return (T) result.result;
            }

            if (settingsDefaultsClass == BackUrlAppNameDefaults.class)
                return (T)new BackUrlAppNameDefaults();
            if (settingsDefaultsClass == BackUrlSchemeParser.class)
                return (T)new BackUrlSchemeParser();
            return null;
        }
    };

    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;

    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;

    private IEnsure iEnsure;

    /**
     * storage may be null; reads then fall back to defaults, and updates store nothing.
     */
    public BackUrlAppNameSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        // iEnsure may be null and is checked before its one use.
        this.iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public HashMap<String, String> getBackUrlAppName() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39631);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        
        // Marked on every read, whether the value comes from cache, storage or defaults.
        this.mExposedManager.markExposed("back_sns_app_name");
        HashMap<String, String> value;
        if (this.mCachedSettings.containsKey("back_sns_app_name")) {
            // A cache hit returns the cached map itself, not a copy, so changes made by a caller
            // stay in the cache.
            value = (HashMap<String, String>)this.mCachedSettings.get("back_sns_app_name");
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(BackUrlAppNameDefaults.class, this.mInstanceCreator).getDefaults();
                if (this.iEnsure != null)
                    this.iEnsure.ensureNotReachHere("value == null back_sns_app_name");
            }
            return value;
        }
        // A stored string that fails to parse gives null. That null is returned as is, without
        // falling back to defaults, and is not cached, so each later read parses again.
        if (this.mStorage != null && this.mStorage.contains("back_sns_app_name")) {
            String value2 = this.mStorage.getString("back_sns_app_name");
            value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(BackUrlSchemeParser.class, this.mInstanceCreator).parseAppNames(value2);
        } else {
            value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(BackUrlAppNameDefaults.class, this.mInstanceCreator).getDefaults();
        }
        // Defaults are cached too, so later reads skip storage until updateSettings removes the
        // entry.
        if (value != null)
            this.mCachedSettings.put("back_sns_app_name", value);
        return value;
    }

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {

        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 39630).isSupported) {
            return;
        }

        com.bytedance.news.common.settings.internal.SettingsMetaStore spBox = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        // With no settings passed in, local settings are loaded in two cases: when the recorded
        // version differs from the built-in constant, in which case the new version is recorded
        // first, or when the meta store reports that a refresh is due. Otherwise nothing is
        // written. The else-if belongs to the version check, not to the null check.
        if (settings == null)
            if (2055656744 != spBox.getVersion("back_scheme_name_com.ss.android.homed.pm_app_base.backurl.BackUrlAppNameSettings")) {
                spBox.setVersion("back_scheme_name_com.ss.android.homed.pm_app_base.backurl.BackUrlAppNameSettings", 2055656744);
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            } else if (spBox.needsRefresh("back_scheme_name_com.ss.android.homed.pm_app_base.backurl.BackUrlAppNameSettings", "")) {
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            }
        if (settings != null && this.mStorage != null) {
            JSONObject v = settings.getAppSettings();
            // Writes only when the key is present; a payload without it keeps the old stored
            // string and the cached map.
            if (v != null &&
                    v.has("back_sns_app_name")) {
                this.mStorage.putString("back_sns_app_name", v.optString("back_sns_app_name"));
                // Removing the cache entry makes the next getBackUrlAppName decode the new string
                // instead of returning the old map.
                this.mCachedSettings.remove("back_sns_app_name");
            }
            // The commit and the token save run even when the key was absent, so the token still
            // moves to this payload's.
            this.mStorage.commit();
            spBox.setToken("back_scheme_name_com.ss.android.homed.pm_app_base.backurl.BackUrlAppNameSettings", settings.getToken());
        }
    }

}
