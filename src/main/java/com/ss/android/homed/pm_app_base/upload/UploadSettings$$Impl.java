package com.ss.android.homed.pm_app_base.upload;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.internal.c;
import com.bytedance.news.common.settings.internal.e;
import com.bytedance.news.common.settings.internal.g;
import com.bytedance.news.common.settings.api.d;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class UploadSettings$$Impl implements UploadSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private com.bytedance.news.common.settings.api.b.a mExposedManager;
    private d mStorage;
    private IEnsure iEnsure;
    /**
     * These caches and the instance creator are set up but never read by the methods here.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final c mInstanceCreator = new c() {
        @Override
        public <T> T a(Class<T> cls) {
            return null;
        }
    };
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

    public UploadSettings$$Impl(d storage) {
        this.mStorage = storage;
        this.mExposedManager = com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b());
        this.iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override // com.ss.android.homed.pm_app_base.upload.UploadSettings
    public String getHomedUploadSetting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41935);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Exposure is recorded on every read, before the storage check.
        this.mExposedManager.a("homed_upload_setting");
        d storage = this.mStorage;
        // A missing storage or key gives "", which UploadConfig2 treats as no config.
        if (storage != null && storage.e("homed_upload_setting")) {
            return this.mStorage.a("homed_upload_setting");
        }
        return "";
    }

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.c settingsData) {
        if (PatchProxy.proxy(new Object[]{settingsData}, this, changeQuickRedirect, false, 41936).isSupported) {
            return;
        }
        g localSettings = g.a(com.bytedance.news.common.settings.a.a.b());
        if (settingsData == null) {
            // A stored version other than 544317996 means the data came from another layout; the
            // version is rewritten and the stored settings are reloaded.
            if (544317996 != localSettings.c("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings")) {
                localSettings.a("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings", 544317996);
                settingsData = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
            } else if (localSettings.c("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings", "")) {
                settingsData = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
            }
        }
        if (settingsData != null) {
            d storage = this.mStorage;
            if (storage != null) {
                JSONObject settingsJson = settingsData.a();
                // The key is written only if present, so an update without it leaves the previous
                // value in place.
                if (settingsJson != null && settingsJson.has("homed_upload_setting")) {
                    this.mStorage.a("homed_upload_setting", settingsJson.optString("homed_upload_setting"));
                }
                // Commits storage first, then records the settings version, so the version is only
                // recorded after the write.
                this.mStorage.a();
                localSettings.b("upload_settings_com.ss.android.homed.pm_app_base.upload.UploadSettings", settingsData.c());
            }
        }
    }
}
