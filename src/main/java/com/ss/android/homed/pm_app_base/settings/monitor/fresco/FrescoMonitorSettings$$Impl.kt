/*
 * Serves the fresco_monitor_config setting from an in-memory cache backed by SettingsStorage, and
 * rewrites that storage when new settings data arrives. A read first checks mCachedSettings, then
 * parses the stored string with FrescoMonitorConfigParser, and otherwise falls back to the default
 * from FrescoMonitorConfigFactory. Both helpers are obtained through SettingsCache with
 * mInstanceCreator. updateSettings writes the new raw string and drops the cached entry, so the
 * next read parses the fresh value instead of returning the old one.
 */
package com.ss.android.homed.pm_app_base.settings.monitor.fresco

import com.bytedance.news.common.settings.internal.SettingsFactory
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig
import java.util.concurrent.ConcurrentHashMap

open class `FrescoMonitorSettings$$Impl`(private var mStorage: SettingsStorage?) : FrescoMonitorSettings {


    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Builds only the two helper classes this class asks SettingsCache for, and yields null for
     * any other class.
     */
    private val mInstanceCreator : SettingsFactory = object : SettingsFactory {
        override fun <T : Any?> create(clazz: Class<T>?): T? {
            if (clazz == FrescoMonitorConfigFactory::class.java) {
                return FrescoMonitorConfigFactory() as T
            }
            if (clazz == FrescoMonitorConfigParser::class.java) {
                return FrescoMonitorConfigParser() as T
            }
            return null
        }
    }
    private val mExposedManager = ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    private val iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getFrescoMonitorConfig(): FrescoConfig? {
        // Each read marks the key exposed, including reads served from the cache.
        mExposedManager.markExposed("fresco_monitor_config")
        var value: FrescoConfig? = null
        if (mCachedSettings.containsKey("fresco_monitor_config")) {
            value = mCachedSettings["fresco_monitor_config"] as FrescoConfig?
            if (value == null) {
                value =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                        FrescoMonitorConfigFactory::class.java,mInstanceCreator
                    ).create()
                iEnsure?.ensureNotReachHere("value == null fresco_monitor_config")
            }
        } else {
            // A stored string that is blank or fails to parse gives null here, and no default
            // replaces it.
            if (mStorage != null && mStorage?.contains("fresco_monitor_config") == true) {
                val rawValue = mStorage?.getString("fresco_monitor_config")
                value =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                        FrescoMonitorConfigParser::class.java,mInstanceCreator
                    ).parseConfig(rawValue)
            } else {
                value =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                        FrescoMonitorConfigFactory::class.java,mInstanceCreator
                    ).create()
            }
            // ConcurrentHashMap rejects null values, so a null result is not cached and every
            // later call reads and parses storage again.
            if (value != null) {
                mCachedSettings["fresco_monitor_config"] = value
            }
        }
        return value
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.SettingsData?) {
        var settings = settings
        val storeImpl =
            com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        // With no settings passed in, a local reload happens only on a version mismatch or when
        // the meta store reports that a refresh is needed. Otherwise settings stays null and the
        // method returns below.
        if (settings == null) {
            val profileKey: String = "fresco_monitor_config_com.ss.android.homed.pm_app_base.settings.monitor.fresco.FrescoMonitorSettings"
            // 记录的配置版本不一致时写入当前版本，并以空配置重新加载
            if (2037043904 != storeImpl.getVersion(profileKey)) {
                storeImpl.setVersion(profileKey, 2037043904)
                // json置空
                val jsonStr: String = ""
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings(jsonStr)
            } else if (storeImpl.needsRefresh(profileKey, ""))
                settings =
                    com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
        }
        // Nothing is written or committed when there are no settings to apply or no storage.
        if (settings == null || mStorage == null) return
        val json = settings.getAppSettings()
        // When the key is absent, the stored value and the cache are left as they are, but storage
        // is still committed and the token is still recorded.
        if (json != null && json?.has("fresco_monitor_config") == true) {
            mStorage?.putString("fresco_monitor_config", json?.optString("fresco_monitor_config"))
            mCachedSettings.remove("fresco_monitor_config")
        }
        mStorage?.commit()
        // Records settings.getToken() under the same profile key used by the version check.
        storeImpl.setToken(
            "fresco_monitor_config_com.ss.android.homed.pm_app_base.settings.monitor.fresco.FrescoMonitorSettings", settings?.getToken()
        )
    }

    companion object {
        private val GSON = Gson()
    }
}
