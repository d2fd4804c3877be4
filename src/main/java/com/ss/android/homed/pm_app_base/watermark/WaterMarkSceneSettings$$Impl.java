/*
 * Backs WaterMarkSceneSettings with a key-value storage plus an in-memory cache for the single key
 * watermark_scene. updateSettings copies that key's raw JSON text from incoming or locally loaded
 * app settings into storage and evicts the cached object. getWaterMarkScene then rebuilds and
 * caches a scene from storage on its next call, falling back to the factory default when nothing
 * is stored. The parser and the factory are both obtained through SettingsCache, which is given
 * mInstanceCreator.
 */
package com.ss.android.homed.pm_app_base.watermark;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WaterMarkSceneSettings$$Impl implements WaterMarkSceneSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Holds the parsed scene under watermark_scene; a missing entry makes the next getter call
     * parse storage again. ConcurrentHashMap rejects null values, so only non-null results are put
     * here.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public <T> T create(Class<T> cls) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false,
                    42172);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            // Builds a new instance only for the two classes this object requests; any other class
            // yields null.
            if (cls == WaterMarkSceneFactory.class) {
                return (T) new WaterMarkSceneFactory();
            }
            if (cls == WaterMarkSceneParser.class) {
                return (T) new WaterMarkSceneParser();
            }
            return null;
        }

    };

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false,
                42173);
        if (proxy.isSupported) {
            return;
        }
        com.bytedance.news.common.settings.internal.SettingsMetaStore spHelper = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        // With no incoming data, the meta store decides whether to use locally loaded settings.
        // When its stored version differs from this constant, it records the constant and loads;
        // otherwise it loads only if needsRefresh says so. In every other case settings stays null
        // and the method returns below.
        if (settings == null) {
            int old = spHelper.getVersion("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings");
                if (-56096527 != old) {
                        spHelper.setVersion("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings", -56096527);
                        settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                } else if (spHelper.needsRefresh("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings", "")) {
                        settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                }
        }
        if (settings == null) {
                return;
        }
        // Without storage nothing is written and the token is not saved.
        if (mStorage == null) {
            return;
        }
        JSONObject settingsJSON = settings.getAppSettings();
        if (settingsJSON != null && settingsJSON.has("watermark_scene")) {
            // optString keeps a non-string value, such as an object, as its JSON text. Removing
            // the cached entry makes the getter parse this new text.
            mStorage.putString("watermark_scene", settingsJSON.optString("watermark_scene"));
            mCachedSettings.remove("watermark_scene");
        }
        // The storage is flushed even when "watermark_scene" was absent, and settings.getToken() is saved
        // after the flush.
        mStorage.commit();
        spHelper.setToken("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings", settings.getToken());
    }

    /**
     * A null storage is tolerated: updateSettings then returns early and the getter serves the
     * factory default.
     */
    public WaterMarkSceneSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        mStorage = storage;
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    private IEnsure iEnsure;
    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;

    @Override
    public WaterMarkScene getWaterMarkScene() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                42174);
        if (proxy.isSupported) {
            return (WaterMarkScene) proxy.result;
        }
        // Reports the key to the ExposedManager before any lookup, on the cached and uncached
        // paths alike.
        mExposedManager.markExposed("watermark_scene");
        WaterMarkScene value;
        if (mCachedSettings.containsKey("watermark_scene")) {
            value = (WaterMarkScene) mCachedSettings.get("watermark_scene");
            // ConcurrentHashMap never holds null, so null here means the entry was removed after
            // containsKey, as updateSettings does. The default is returned without being cached,
            // and the case is reported through IEnsure when one was found.
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(WaterMarkSceneFactory.class, mInstanceCreator).createDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null watermark_scene");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("watermark_scene")) {
                String json = mStorage.getString("watermark_scene");
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(WaterMarkSceneParser.class, mInstanceCreator).parse(json);
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(WaterMarkSceneFactory.class, mInstanceCreator).createDefault();
            }
            // A null result is returned uncached, so the next call tries again.
            if (value != null) {
                mCachedSettings.put("watermark_scene", value);
            }
        }
        return value;
    }
}
