/*
 * Backs LocationSettingsValues with a SettingsStorage holding one string under "locationsdk".
 * getLocationSettings marks that key as exposed and then reads it, falling back to an empty
 * string. updateSettings writes the key from incoming SettingsData; when called with null, it
 * loads local settings only if the stored version for this container differs from the built-in
 * code or the meta store asks for a refresh, and then commits and records the settings token.
 */
package com.ss.android.homed.pm_app_base.location;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class LocationSettingsValues$$Impl implements LocationSettingsValues {
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
        @Override
        public <T> T create(Class<T> clazz) {
            return null;
        }
    };
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

    private IEnsure iEnsure;

    /**
     * Storage may be null; both methods then skip every read and write of it.
     */
    public LocationSettingsValues$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public String getLocationSettings() {
        String result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40575);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Exposure is recorded on every call, even when storage is null or lacks the key.
        this.mExposedManager.markExposed("locationsdk");
        if (mStorage != null && mStorage.contains("locationsdk")) {
            result = mStorage.getString("locationsdk");
        } else {
            // Missing storage or a missing key gives an empty string from this branch rather than
            // null.
            result = "";
        }
        return result;
    }

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 40574).isSupported) {
            return;
        }

        com.bytedance.news.common.settings.internal.SettingsMetaStore settingsGatherer = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        String token = "location_settings";
        // Meta-store entries are keyed by the storage key joined to this interface's full name,
        // giving
        // "location_settings_com.ss.android.homed.pm_app_base.location.LocationSettingsValues".
        String container = token + "_com.ss.android.homed.pm_app_base.location.LocationSettingsValues";

        if (settings == null) {
            // Null input means no fresh data was passed: the built-in version code is compared
            // with the stored one, and on a mismatch the new version is saved before local
            // settings are loaded, so the reload happens once per version change.
            Integer verCode = Integer.valueOf(552338533);
            if (verCode.intValue() != settingsGatherer.getVersion(container)) {
                settingsGatherer.setVersion(container, verCode.intValue());
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            } else if (settingsGatherer.needsRefresh(container, "")) {
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            }
        }
        if (settings != null && mStorage != null) {
            JSONObject content = settings.getAppSettings();
            // Only an existing "locationsdk" entry overwrites storage; when it is absent the
            // previous value stays, but the commit and token update still run.
            if (content != null && content.has("locationsdk")) {
                mStorage.putString("locationsdk", content.optString("locationsdk"));
            }
            mStorage.commit();
            // The token is stored per container after the commit, whether the settings came from
            // the caller or from the local loader.
            settingsGatherer.setToken(container, settings.getToken());
        }
    }

}
