package com.ss.android.homed.pm_app_base.splash;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.internal.c;
import com.bytedance.news.common.settings.api.b.a;
import com.bytedance.news.common.settings.api.d;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SplashSettings$$Impl implements SplashSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<String, Object>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<String, Object>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<String, Object>();
    private final c mInstanceCreator = new c() {
        @Override
        public <T> T a(Class<T> type) {
            return null;
        }
    };

    private d mStorage;

    private a mExposedManager;

    private IEnsure iEnsure;

    public SplashSettings$$Impl(d storage) {
        this.mStorage = storage;
        mExposedManager = a.a(com.bytedance.news.common.settings.a.a.b());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public int getSplashSetting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41693);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // This default of 300 is returned when there is no storage or the key is absent.
        Object value = 300;

        // The key is recorded as read before any lookup, even when the default ends up returned.
        mExposedManager.a("hot_launch_to_splash");

        if (mStorage == null) {
            return Integer.valueOf(value.toString()).intValue();

        }

        if (!mStorage.e("hot_launch_to_splash")) {
            return Integer.valueOf(value.toString()).intValue();

        }

        // Stored ints are read through b, whereas strings in the skin settings are read through a.
        value = mStorage.b("hot_launch_to_splash");
        return (int) value;
    }


    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.c settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 41692);
        if (proxy.isSupported) {
            return;
        }

        com.bytedance.news.common.settings.a.g settingsStorage = com.bytedance.news.common.settings.a.g.a(com.bytedance.news.common.settings.a.a.b());
        if (settings == null) {
            // With no settings passed in, a changed tweak version is stored before reloading, so
            // the forced reload happens once per version change.
            int tweakVersion = -140143407;
            if (tweakVersion != settingsStorage.c("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings")) {
                //If tweak versions don't match, we need update settings.
                settingsStorage.a("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings", tweakVersion);

                settings = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("");
            } else {
                //If tweak versions are same, we should use cache settings.
                if (settingsStorage.c("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings", "")) {
                    settings = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("");
                }
            }
        }
        // Nothing is written or committed without both settings and storage.
        if (settings == null || mStorage == null) {
            return;
        }

        JSONObject settingJson = settings.a();

        if (settingJson == null) {
            // use default value
        } else {
            if (settingJson.has("hot_launch_to_splash")) {
                // Only a present key overwrites the stored value. optInt stores 0 when the value
                // is not numeric.
                mStorage.a("hot_launch_to_splash", settingJson.optInt("hot_launch_to_splash"));
            }
        }
        // Stored values are committed before the settings token is recorded for this key.
        mStorage.a();
        settingsStorage.b("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings", settings.c());
    }

}
