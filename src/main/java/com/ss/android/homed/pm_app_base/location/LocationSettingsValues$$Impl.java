package com.ss.android.homed.pm_app_base.location;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.internal.c;
import com.bytedance.news.common.settings.internal.e;
import com.bytedance.news.common.settings.internal.g;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class LocationSettingsValues$$Impl implements LocationSettingsValues {
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.bytedance.news.common.settings.api.d mStorage;
    private com.bytedance.news.common.settings.api.b.a mExposedManager;
    private final c mInstanceCreator = new c() {
        @Override
        public <T> T a(Class<T> clazz) {
            return null;
        }
    };
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

    private IEnsure iEnsure;

    public LocationSettingsValues$$Impl(com.bytedance.news.common.settings.api.d storage) {
        this.mStorage = storage;
        this.mExposedManager = com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public String getLocationSettings() {
        String result;
        // When a patch is installed and reports itself supported, its result replaces the whole
        // method body; this pattern repeats in every method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40575);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Exposure is recorded before the read, so it happens even when storage is absent.
        this.mExposedManager.a("locationsdk");
        // Missing storage or a missing key both yield an empty string, never null from this
        // branch.
        if (mStorage != null && mStorage.e("locationsdk")) {
            result = mStorage.a("locationsdk");
        } else {
            result = "";
        }
        return result;
    }

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.c settings) {
        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 40574).isSupported) {
            return;
        }

        g settingsGatherer = g.a(com.bytedance.news.common.settings.a.a.b());
        String token = "location_settings";
        // The version stamp and last-update token are keyed per interface, e.g.
        // "location_settings_com.ss.android.homed.pm_app_base.location.LocationSettingsValues".
        String container = token + "_com.ss.android.homed.pm_app_base.location.LocationSettingsValues";

        // With no settings passed in, cached settings are reloaded only when the stored version
        // code differs (and is then rewritten) or when the gatherer's check for this container
        // passes.
        if (settings == null) {
            Integer verCode = Integer.valueOf(552338533);
            if (verCode.intValue() != settingsGatherer.c(container)) {
                settingsGatherer.a(container, verCode.intValue());
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
            } else if (settingsGatherer.c(container, "")) {
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
            }
        }
        // Without storage nothing is persisted and the token is not advanced, so a later call will
        // try again.
        if (settings != null && mStorage != null) {
            JSONObject content = settings.a();
            // A payload lacking the key leaves the stored value untouched rather than clearing it.
            if (content != null && content.has("locationsdk")) {
                mStorage.a("locationsdk", content.optString("locationsdk"));
            }
            // Commit happens even when the key was absent, before the new token is recorded.
            mStorage.a();
            settingsGatherer.b(container, settings.c());
        }
    }

}
