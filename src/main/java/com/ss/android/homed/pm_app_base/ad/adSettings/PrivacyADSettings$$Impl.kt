/*
 * Implements the privacy ad settings interface over a key-value storage that holds one entry,
 * "ad_settings_config". A read marks the key as exposed, then returns the stored text through a
 * shared AdSettingsJson instance, or the DefaultAdSettings text when the key is absent. Nothing is
 * cached here, so each read goes to storage. updateSettings writes the incoming app settings into
 * storage, commits, and records the data's token in the meta store under a key that joins the
 * storage key and the interface name. When updateSettings is called with null, it may first load
 * local settings, depending on a stored version number and the meta store's refresh check.
 */
package com.ss.android.homed.pm_app_base.ad.adSettings

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `PrivacyADSettings$$Impl`(storage: SettingsStorage?) : PrivacyADSettings {

    private var mStorage = storage
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * SettingsCache uses this factory to build the two helper types on demand; any other class
     * gets null.
     */
    private val mInstanceCreator =
        object : com.bytedance.news.common.settings.internal.SettingsFactory {
            override fun <T : Any?> create(cls: Class<T>): T? {
                if (cls == DefaultAdSettings::class.java) {
                    return DefaultAdSettings() as T
                }
                return if (cls == AdSettingsJson::class.java) {
                    AdSettingsJson() as T
                } else null
            }
        }
    private val mExposedManager =
        com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getPrivacyADSettingsJson(): String? {
        val key = "ad_settings_config"
        mExposedManager.markExposed(key)
        // A missing key or null storage falls back to the default text. A present key goes to the
        // parser even when its stored value is null, and the parser returns its input as is.
        return if (mStorage?.contains(key) == true) {
            com.bytedance.news.common.settings.internal.SettingsCache.getInstance(AdSettingsJson::class.java, mInstanceCreator)
                .parse(mStorage?.getString(key))
        } else {
            com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultAdSettings::class.java, mInstanceCreator)
                .defaultJson
        }
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.SettingsData?) {
        val store =
            com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var settingsData = settings
        // Without new data, reload the local data when the stored mark is stale
        if (settingsData == null) {
            // When the version stored for this key differs from the fixed number here, the version
            // is overwritten first and then local settings are loaded, so this branch runs only
            // once per version change.
            if (1751982786 != store.getVersion("ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings")) {
                store.setVersion(
                    "ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings",
                    1751982786
                )
                settingsData =
                    com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
                        .loadSettings("")
            } else if (store.needsRefresh(
                    "ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings",
                    ""
                )) {
                // When the version matches, local settings are reloaded only if the meta store
                // reports that a refresh is due.
                settingsData =
                    com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        // With no storage there is nowhere to write, so the update is dropped, even if local data
        // was just loaded.
        val storage = mStorage ?: return
        if (settingsData == null) {
            return
        }
        val json = settingsData.getAppSettings()
        // Only an update that carries the key overwrites storage. An update without it leaves the
        // old value in place but still commits and updates the token.
        if (json != null && json.has("ad_settings_config")) {
            storage.putString("ad_settings_config", json.optString("ad_settings_config"))
        }
        storage.commit()
        // The token is recorded after the commit, so it matches the value now in storage.
        store.setToken(
            "ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings",
            settingsData.getToken()
        )
    }

    companion object {
        private val GSON = Gson()
    }
}
