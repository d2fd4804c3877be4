/*
 * Serves one settings entry, the push house-type image config, and stores new values for it.
 * updateSettings writes the entry's raw JSON string into the SettingsStorage given to the
 * constructor and drops any cached object. getPushHouseTypeImageConfig reads from an in-memory map
 * first, then parses the string from storage, and otherwise falls back to a default. Factory and
 * parser instances come from SettingsCache, built through the local creator. With a null storage,
 * the getter returns the default and updates write nothing.
 */
package com.ss.android.homed.pm_app_base.panorama.settings

import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.ss.android.homed.pm_app_base.panorama.bean.PushHouseTypeImageConfig

import java.util.concurrent.ConcurrentHashMap

class `PushHouseTypeImageConfigSettings$$Impl`(private var mStorage: SettingsStorage?) : PushHouseTypeImageConfigSettings {

    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    /**
     * Parsed configs by key; ConcurrentHashMap accepts no null values, so only non-null results go
     * in.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()
    private val mExposedManager: ExposedManager
    private var iEnsure: IEnsure?

    private val mInstanceCreator = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        // Builds a new factory or parser for the two matching classes, and returns null for any
        // other class.
        override fun <T : Any?> create(clazz: Class<T>): T? {
            return when {
                clazz == PushHouseTypeImageConfigFactory::class.java -> PushHouseTypeImageConfigFactory() as? T
                clazz == PushHouseTypeImageConfigParser::class.java -> PushHouseTypeImageConfigParser() as? T
                else -> null
            }
        }
    }

    init {
        mExposedManager = ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    override fun getPushHouseTypeImageConfig(): PushHouseTypeImageConfig? {
        // Runs on every call, whether or not the value is cached.
        mExposedManager.markExposed("push_house_type_image_config")
        return if (mCachedSettings.containsKey("push_house_type_image_config")) {
            var pushHouseTypeImageConfig = mCachedSettings["push_house_type_image_config"] as PushHouseTypeImageConfig?
            if (pushHouseTypeImageConfig == null) {
                val factory = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                    PushHouseTypeImageConfigFactory::class.java,
                    mInstanceCreator
                )
                // This default is returned without being cached, and the unexpected state is
                // reported through iEnsure when iEnsure is set.
                pushHouseTypeImageConfig = factory.createDefault()
                iEnsure?.ensureNotReachHere("value == null push_house_type_image_config")
            }
            pushHouseTypeImageConfig
        } else {
            val storage = mStorage
            val pushHouseTypeImageConfig: PushHouseTypeImageConfig?
            pushHouseTypeImageConfig = if (storage != null && storage.contains("push_house_type_image_config")) {
                val json = storage.getString("push_house_type_image_config")
                val factory = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                    PushHouseTypeImageConfigParser::class.java,
                    mInstanceCreator
                )
                // Null or blank stored JSON yields null here rather than the default.
                factory.parse(json)
            } else {
                val factory =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                        PushHouseTypeImageConfigFactory::class.java,
                        mInstanceCreator
                    )
                factory.createDefault()
            }
            // A null result stays out of the cache, so later calls read storage again.
            if (pushHouseTypeImageConfig != null) {
                mCachedSettings["push_house_type_image_config"] = pushHouseTypeImageConfig
            }
            pushHouseTypeImageConfig
        }
    }

    override fun updateSettings(settings: SettingsData?) {
        var c = settings
        val g1 = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        // With no data passed in, local settings are loaded only when the stored version differs
        // from the built-in one or the meta store reports that a refresh is needed.
        if (c == null) {
            var version = 596984327
            // The meta key is the interface's storageKey followed by its full class name.
            if (version != g1.getVersion("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings")) {
                // Storing the version first means the next call with null data takes the
                // needsRefresh branch.
                g1.setVersion("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings",
                    version)
                c = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else {
                val valueJson = g1.needsRefresh("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings",  "")
                if (valueJson) {
                    c = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
                }
            }
        }
        val currentStorage = mStorage
        // Nothing is written and no token is recorded when there is no data or no storage.
        c?.let { setting ->
            currentStorage?.let { storage ->
                val map = setting.getAppSettings()
                if (map != null && map.has("push_house_type_image_config")) {
                    val test = map.optString("push_house_type_image_config")
                    storage.putString("push_house_type_image_config", test)
                    // Dropping the cached object makes the next get parse the newly stored string.
                    mCachedSettings.remove("push_house_type_image_config")
                }
                // Commits even when the data has no entry for this key, then records the data's
                // token.
                storage.commit()
                g1.setToken("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings",
                    setting.getToken())
            }
        }
    }

    companion object {
        private val GSON: Gson = Gson()
    }
}
