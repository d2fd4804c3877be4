/*
 * Reads and writes the homed_upload_setting string in a SettingsStorage under the upload_settings
 * key. getHomedUploadSetting records the key as exposed and then returns the stored value, or ""
 * when there is no storage or no entry. updateSettings copies the key from incoming app settings
 * into storage, commits, and stores the data's token. When it gets null, it may first load
 * settings locally, depending on a version check and a refresh check.
 */
package com.ss.android.homed.pm_app_base.upload;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class UploadSettings$$Impl implements UploadSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;
    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
    private IEnsure iEnsure;
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
        @Override
        public <T> T create(Class<T> cls) {
            return null;
        }
    };
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

    /**
     * The storage passed in may be null. Both reads and writes check for this and then skip
     * storage access.
     */
    public UploadSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        this.iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override // com.ss.android.homed.pm_app_base.upload.UploadSettings
    public String getHomedUploadSetting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41935);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Marks the key exposed even when no value is stored.
        this.mExposedManager.markExposed("homed_upload_setting");
        com.bytedance.news.common.settings.api.SettingsStorage storage = this.mStorage;
        if (storage != null && storage.contains("homed_upload_setting")) {
            return this.mStorage.getString("homed_upload_setting");
        }
        return "";
    }

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settingsData) {
        if (PatchProxy.proxy(new Object[]{settingsData}, this, changeQuickRedirect, false, 41936).isSupported) {
            return;
        }
        com.bytedance.news.common.settings.internal.SettingsMetaStore localSettings = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        // Null input means no fresh data was supplied, so local settings are loaded only in the
        // two cases below; otherwise the method does nothing.
        if (settingsData == null) {
            // When the recorded version for this class key differs from the constant here, the
            // constant is saved first and settings are then reloaded from the local loader.
            if (544317996 != localSettings.getVersion("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings")) {
                localSettings.setVersion("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings", 544317996);
                settingsData = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            } else if (localSettings.needsRefresh("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings", "")) {
                settingsData = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            }
        }
        if (settingsData != null) {
            com.bytedance.news.common.settings.api.SettingsStorage storage = this.mStorage;
            if (storage != null) {
                JSONObject settingsJson = settingsData.getAppSettings();
                // The stored value is overwritten only when the key is present, so an absent key
                // keeps the earlier value. The commit and the token update still run.
                if (settingsJson != null && settingsJson.has("homed_upload_setting")) {
                    this.mStorage.putString("homed_upload_setting", settingsJson.optString("homed_upload_setting"));
                }
                this.mStorage.commit();
                localSettings.setToken("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings", settingsData.getToken());
            }
        }
    }
}
