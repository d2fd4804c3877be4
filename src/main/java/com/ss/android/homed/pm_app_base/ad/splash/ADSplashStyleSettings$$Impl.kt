/*
 * Implements the splash style settings over storage key "ad_splash_config" and an in-memory cache
 * of parsed results. A read returns the cached ADSplashStyle when there is one. Otherwise it
 * parses the stored text with ADSplashStyleParser, or takes SplashConfigProvider's config when the
 * key is absent, and caches any non-null result. updateSettings writes new text into storage and
 * drops the cached style so the next read parses the new text, then commits and records the data's
 * token in the meta store. When updateSettings is called with null, it may first load local
 * settings, depending on a stored version number and a refresh check.
 */
package com.ss.android.homed.pm_app_base.ad.splash

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `ADSplashStyleSettings$$Impl`(storage: SettingsStorage?) : ADSplashStyleSettings {

    private var mStorage = storage
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * SettingsCache uses this factory to build the provider and the parser on demand; any other
     * class gets null.
     */
    private val mInstanceCreator =
        object : com.bytedance.news.common.settings.internal.SettingsFactory {
            override fun <T : Any?> create(cls: Class<T>): T? {
                if (cls == SplashConfigProvider::class.java) {
                    return SplashConfigProvider() as T
                }
                return if (cls == ADSplashStyleParser::class.java) {
                    ADSplashStyleParser() as T
                } else null
            }
        }
    private val mExposedManager =
        com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getADSplashStyle(): ADSplashStyle? {
        val key = "ad_splash_config"
        mExposedManager.markExposed(key)
        var obj: ADSplashStyle?
        if (mCachedSettings.containsKey(key)) {
            // ConcurrentHashMap holds no null values, so a null here can only come from
            // updateSettings removing the entry between the check and the read. In that case the
            // provider's config is used instead.
            obj = mCachedSettings[key] as ADSplashStyle?
            if (obj == null) {
                obj = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(SplashConfigProvider::class.java, mInstanceCreator)
                    .config
                // The unexpected null is reported, with the key in the message, when iEnsure is
                // available.
                iEnsure?.ensureNotReachHere("value == null $key")
            }
            return obj
        }
        // On a cache miss, a present key is parsed, so blank or malformed text yields null. An
        // absent key or null storage uses the provider's config.
        obj = if (mStorage?.contains(key) == true) {
            com.bytedance.news.common.settings.internal.SettingsCache.getInstance(ADSplashStyleParser::class.java, mInstanceCreator)
                .parse(mStorage?.getString(key))
        } else {
            com.bytedance.news.common.settings.internal.SettingsCache.getInstance(SplashConfigProvider::class.java, mInstanceCreator)
                .config
        }
        // Null results cannot be stored in the map, so reads that produce null go back to storage
        // each time.
        if (obj != null) {
            mCachedSettings[key] = obj
        }
        return obj
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.SettingsData?) {
        val store =
            com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var settingsData = settings
        // Without new data, reload the local data when the stored mark is stale
        if (settingsData == null) {
            // When the version stored for this key differs from the fixed number here, the version
            // is overwritten and local settings are loaded, so this runs only once per version
            // change.
            if (1695779070 != store.getVersion("ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings")) {
                store.setVersion(
                    "ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings",
                    1695779070
                )
                settingsData =
                    com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
                        .loadSettings("")
            } else if (store.needsRefresh(
                    "ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings",
                    ""
                )) {
                // When the version matches, local settings are reloaded only if the meta store
                // says a refresh is due.
                settingsData =
                    com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        // With no storage the update is dropped, even if local data was just loaded.
        val storage = mStorage ?: return
        if (settingsData == null) {
            return
        }
        val json = settingsData.getAppSettings()
        if (json != null && json.has("ad_splash_config")) {
            storage.putString("ad_splash_config", json.optString("ad_splash_config"))
            // Dropping the cached style makes the next getADSplashStyle call parse the new text;
            // without this, reads would keep returning the old style.
            mCachedSettings.remove("ad_splash_config")
        }
        storage.commit()
        // The token is recorded after the commit, so it matches the value now persisted.
        store.setToken(
            "ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings",
            settingsData.getToken()
        )
    }

    companion object {
        private val GSON = Gson()
    }
}
