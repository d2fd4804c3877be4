/*
 * Backs SkinSettings with a key-value SettingsStorage. getSkinPeriod reads the skin_period string,
 * falls back to an empty string when there is no storage or no stored value, and marks the key as
 * exposed on every read. updateSettings copies skin_period from a settings payload into storage,
 * commits, then records the payload token under this class's meta key. When called with null, it
 * loads a payload from local settings only if the stored tweak version differs or the meta store
 * reports a refresh is due; otherwise nothing is written.
 */
package com.ss.android.homed.pm_app_base.skin;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SkinSettings$$Impl implements SkinSettings {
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
     * storage may be null, in which case getSkinPeriod returns its default and updateSettings
     * returns before writing anything to storage.
     */
    public SkinSettings$$Impl(com.bytedance.news.common.settings.api.SettingsStorage storage) {
        this.mStorage = storage;
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure.class);
    }

    @Override
    public String getSkinPeriod() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41690);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Default returned when nothing is stored; String.valueOf turns it into an empty string.
        Object value = "";

        // Exposure is marked before the storage checks, so reads that fall back to the default
        // count too.
        mExposedManager.markExposed("skin_period");

        if (mStorage == null) {
            return String.valueOf(value);

        }

        if (!mStorage.contains("skin_period")) {
            return String.valueOf(value);

        }

        value = mStorage.getString("skin_period");
        return (String) value;
    }


    @Override
    public void updateSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 41691);
        if (proxy.isSupported) {
            return;
        }

        com.bytedance.news.common.settings.internal.SettingsMetaStore settingsStorage = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
        if (settings == null) {
            // Fixed version compared with the one in the meta store; a mismatch saves this value
            // and forces a local reload, so the next null call takes the cached path.
            int tweakVersion = -694888765;
            if (tweakVersion != settingsStorage.getVersion("skin_settings_com.ss.android.homed.pm_app_base.skin.SkinSettings")) {
                //If tweak versions don't match, we need update settings.
                settingsStorage.setVersion("skin_settings_com.ss.android.homed.pm_app_base.skin.SkinSettings", tweakVersion);

                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("");
            } else {
                //If tweak versions are same, we should use cache settings.
                if (settingsStorage.needsRefresh("skin_settings_com.ss.android.homed.pm_app_base.skin.SkinSettings", "")) {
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
            if (settingJson.has("skin_period")) {
                mStorage.putString("skin_period", settingJson.optString("skin_period"));
            }
        }
        mStorage.commit();
        // The token is saved only after the commit, under the same meta key used for the version
        // check.
        settingsStorage.setToken("skin_settings_com.ss.android.homed.pm_app_base.skin.SkinSettings", settings.getToken());
    }

}
