package com.ss.android.homed.pm_app_base.watermark;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.internal.e;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Backs WaterMarkSceneSettings with a per-key cache in front of mStorage; a key is re-parsed only
 * after updateSettings removes it from mCachedSettings.
 */
public class WaterMarkSceneSettings$$Impl implements WaterMarkSceneSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private com.bytedance.news.common.settings.api.d mStorage;
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final com.bytedance.news.common.settings.a.c mInstanceCreator = new com.bytedance.news.common.settings.a.c() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressWarnings("unchecked")
        @Override
        public <T> T a(Class<T> cls) {
            // When a patch is installed it supplies the instance and none of the checks below run.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false,
                    42172);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            if (cls == WaterMarkSceneFactory.class) {
                return (T) new WaterMarkSceneFactory();
            }
            if (cls == WaterMarkSceneParser.class) {
                return (T) new WaterMarkSceneParser();
            }
            // Any other class yields null, so only the factory and the parser can be created here.
            return null;
        }

    };

    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.c settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false,
                42173);
        if (proxy.isSupported) {
            return;
        }
        com.bytedance.news.common.settings.a.g spHelper = com.bytedance.news.common.settings.a.g.a(com.bytedance.news.common.settings.a.a.b());
        // With no settings passed in, the settings are re-read only when the stored int differs
        // from this constant or when spHelper.c reports the key; the constant is written first, so
        // a later null call with the same int skips the first branch.
        if (settings == null) {
            int old = spHelper.c("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings");
                if (-56096527 != old) {
                        spHelper.a("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings", -56096527);
                        settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
                } else if (spHelper.c("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings", "")) {
                        settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("");
                }
        }
        // The null checks come before any write, so nothing is stored or recorded when neither the
        // argument nor the fallback yields settings.
        if (settings == null) {
                return;
        }
        if (mStorage == null) {
            return;
        }
        JSONObject settingsJSON = settings.a();
        // The cache entry is dropped only when the key was sent, so the next getter call parses
        // the new JSON; other updates leave the cached scene in place.
        if (settingsJSON != null && settingsJSON.has("watermark_scene")) {
            mStorage.a("watermark_scene", settingsJSON.optString("watermark_scene"));
            mCachedSettings.remove("watermark_scene");
        }
        // The storage is flushed even when "watermark_scene" was absent, and settings.c() is saved
        // after the flush.
        mStorage.a();
        spHelper.b("watermark_scene_settings_com.ss.android.homed.pm_app_base.watermark.WaterMarkSceneSettings", settings.c());
    }

    public WaterMarkSceneSettings$$Impl(com.bytedance.news.common.settings.api.d storage) {
        mStorage = storage;
        mExposedManager = com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    private IEnsure iEnsure;
    private com.bytedance.news.common.settings.api.b.a mExposedManager;

    @Override
    public WaterMarkScene getWaterMarkScene() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                42174);
        if (proxy.isSupported) {
            return (WaterMarkScene) proxy.result;
        }
        // Every read is reported to mExposedManager, cache hit or not.
        mExposedManager.a("watermark_scene");
        WaterMarkScene value;
        // A key that is present but maps to null should not occur; the default scene is returned
        // and the case is reported.
        if (mCachedSettings.containsKey("watermark_scene")) {
            value = (WaterMarkScene) mCachedSettings.get("watermark_scene");
            if (value == null) {
                value = com.bytedance.news.common.settings.a.b.a(WaterMarkSceneFactory.class, mInstanceCreator).createDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null watermark_scene");
                }
            }
        } else {
            // A parse result is cached only when not null, so a null result is rebuilt on every
            // call.
            if (mStorage != null && mStorage.e("watermark_scene")) {
                String json = mStorage.a("watermark_scene");
                value = com.bytedance.news.common.settings.a.b.a(WaterMarkSceneParser.class, mInstanceCreator).parse(json);
            } else {
                value = com.bytedance.news.common.settings.a.b.a(WaterMarkSceneFactory.class, mInstanceCreator).createDefault();
            }
            if (value != null) {
                mCachedSettings.put("watermark_scene", value);
            }
        }
        return value;
    }
}
