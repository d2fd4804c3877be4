/*
 * Backs SplashSettings with a key-value SettingsStorage. getSplashSetting reads the
 * hot_launch_to_splash integer, returns 300 when there is no storage or no stored value, and marks
 * the key exposed on every read. updateSettings copies that integer from a settings payload into
 * storage, commits, and records the payload token under this class's meta key. When called with
 * null, it first reloads a payload from local settings if the stored tweak version differs from
 * the built-in one or the meta store says a refresh is due, and otherwise returns without writing.
 */
package com.ss.android.homed.pm_app_base.splash;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SplashSettings$$Impl implements SplashSettings {
    /**
     * Hotfix hook checked by PatchProxy.proxy at the top of each patched method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<String, Object>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<String, Object>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<String, Object>();
    private final com.bytedance.news.common.settings.internal.SettingsFactory mInstanceCreator = new com.bytedance.news.common.settings.internal.SettingsFactory() {
        @Override
        public <T> T create(Class<T> type) {
            return null;
        }
    };

    private com.bytedance.news.common.settings.api.SettingsStorage mStorage;

    private com.bytedance.news.common.settings.api.exposed.ExposedManager mExposedManager;

    private IEnsure iEnsure;

    /**
     * storage may be null, in which case getSplashSetting returns 300 and updateSettings returns
     * before writing anything to storage.
     */
    public SplashSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        this.mStorage = storage;
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public int getSplashSetting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41693);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Default used when nothing is stored; the fallback paths turn it into the int 300 through
        // its string form.
        Object value = 300;

        // Exposure is marked before the storage checks, so reads that fall back to 300 count too.
        mExposedManager.markExposed("hot_launch_to_splash");

        if (mStorage == null) {
            return Integer.valueOf(value.toString()).intValue();

        }

        if (!mStorage.contains("hot_launch_to_splash")) {
            return Integer.valueOf(value.toString()).intValue();

        }

        // The stored int is boxed into value and unboxed again for the return.
        value = mStorage.getInt("hot_launch_to_splash");
        return (int) value;
    }


    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 41692);
        if (proxy.isSupported) {
            return;
        }

        com.bytedance.news.common.settings.internal.SettingsMetaStore settingsStorage = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        if (settings == null) {
            // Fixed version compared with the one in the meta store; a mismatch saves this value
            // and forces a local reload, so the next null call takes the cached path.
            int tweakVersion = -140143407;
            if (tweakVersion != settingsStorage.getVersion("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings")) {
                //If tweak versions don't match, we need update settings.
                settingsStorage.setVersion("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings", tweakVersion);

                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            } else {
                //If tweak versions are same, we should use cache settings.
                if (settingsStorage.needsRefresh("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings", "")) {
                    settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
                }
            }
        }
        // A null payload, because no reload was due or the loader gave none, or missing storage
        // ends the update with no commit and no token change.
        if (settings == null || mStorage == null) {
            return;
        }

        JSONObject settingJson = settings.getAppSettings();

        if (settingJson == null) {
            // use default value
        } else {
            // Only a present key overwrites storage; an absent key keeps the earlier stored value,
            // and a null app settings object still commits and updates the token.
            if (settingJson.has("hot_launch_to_splash")) {
                // optInt stores 0 when the value cannot be read as a number, which replaces the
                // 300 default on later reads.
                mStorage.putInt("hot_launch_to_splash", settingJson.optInt("hot_launch_to_splash"));
            }
        }
        mStorage.commit();
        // The token is saved only after the commit, under the same meta key used for the version
        // check.
        settingsStorage.setToken("splash_settings_com.ss.android.homed.pm_app_base.splash.SplashSettings", settings.getToken());
    }

}
