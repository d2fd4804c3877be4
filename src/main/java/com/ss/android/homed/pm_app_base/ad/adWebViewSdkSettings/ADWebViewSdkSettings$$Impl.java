/*
 * Keeps one config string under the key "ad_webview_sdk_config" in a SettingsStorage.
 * updateSettings copies that key into storage from the SettingsData it is given, or from locally
 * loaded settings when it gets null, and then records a token. getADWebSdkConfigJson reads the
 * value back. When storage is missing or lacks the key, it returns DefaultSettingsConfig's fixed
 * JSON instead. Each public method first asks PatchProxy, and when the result is marked supported,
 * that result is returned in place of the method body.
 */
package com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsStorage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.LocalSettingsLoader;
import com.bytedance.news.common.settings.internal.SettingsCache;
import com.bytedance.news.common.settings.internal.SettingsContext;
import com.bytedance.news.common.settings.internal.SettingsFactory;
import com.bytedance.news.common.settings.internal.SettingsMetaStore;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ADWebViewSdkSettings$$Impl implements ADWebViewSdkSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

    /**
     * Factory handed to SettingsCache that builds DefaultSettingsConfig or SettingsStringParser
     * only when asked for those exact classes, and returns null for any other class, so a new
     * helper type needs its own branch here.
     */
    private final SettingsFactory mInstanceCreator = new SettingsFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> T create(Class<T> clazz) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 39394);
            if (result.isSupported) {
                return (T) result.result;
            }
            if (clazz == DefaultSettingsConfig.class) {
                return (T)new DefaultSettingsConfig();
            } else if (clazz == SettingsStringParser.class){
                return (T)new SettingsStringParser();
            }
            return null;
        }
    };
    /**
     * May be null, and both methods check it before use: with null storage the getter returns the
     * default JSON, and updateSettings stops after its version bookkeeping.
     */
    private SettingsStorage mStorage;
    private ExposedManager mExposedManager;
    private IEnsure iEnsure;

    public ADWebViewSdkSettings$$Impl(SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = ExposedManager.getInstance(SettingsContext.getContext());
        this.iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public String getADWebSdkConfigJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39396);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Marks the key as exposed on every read that gets past the proxy, before it is known
        // whether a stored value exists.
        this.mExposedManager.markExposed("ad_webview_sdk_config");
        if (this.mStorage != null && this.mStorage.contains("ad_webview_sdk_config")) {
            String betterStringValue = this.mStorage.getString("ad_webview_sdk_config");
            // SettingsStringParser returns the stored string unchanged, so whatever text was
            // stored, even text that is not valid JSON, reaches the caller as is.
            return SettingsCache.getInstance(SettingsStringParser.class, this.mInstanceCreator).parse(betterStringValue);
        }
        return SettingsCache.getInstance(DefaultSettingsConfig.class, this.mInstanceCreator).getDefaultJson();
    }

    @Override
    public void updateSettings(SettingsData settingsData) {
        if (PatchProxy.proxy(new Object[]{settingsData}, this, changeQuickRedirect, false, 39395).isSupported) {
            return;
        }
        SettingsMetaStore metaInfo = SettingsMetaStore.getInstance(SettingsContext.getContext());
        if (settingsData == null) {
            // reload the local settings when the stored version differs or the key requires it
            if (-2133357431 != metaInfo.getVersion("ad_webview_sdk_config_com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings.ADWebViewSdkSettings")) {
                metaInfo.setVersion("ad_webview_sdk_config_com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings.ADWebViewSdkSettings", -2133357431);
                settingsData = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("");
            } else if (metaInfo.needsRefresh("ad_webview_sdk_config_com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings.ADWebViewSdkSettings", "")) {
                settingsData = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("");
            }
        }
        // settingsData can still be null here when neither branch above ran, in which case nothing
        // is written.
        if (settingsData == null || this.mStorage == null) {
            return;
        }
        JSONObject json = settingsData.getAppSettings();
        // Only this key is copied; a payload without it leaves the previously stored value in
        // place, yet the commit and the token update below still run.
        if (json != null && json.has("ad_webview_sdk_config")) {
            this.mStorage.putString("ad_webview_sdk_config", json.optString("ad_webview_sdk_config"));
        }
        this.mStorage.commit();
        // The token is saved after the commit, so it is recorded alongside the value just written.
        metaInfo.setToken("ad_webview_sdk_config_com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings.ADWebViewSdkSettings", settingsData.getToken());
    }
}
