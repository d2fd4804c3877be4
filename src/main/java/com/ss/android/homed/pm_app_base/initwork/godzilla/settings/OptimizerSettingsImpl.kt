/*
 * Backs OptimizerSettings with a SettingsStorage, keeping the godzilla config as a JSON string
 * under android_godzilla_config and its parsed form in mCachedSettings. getOptimizerGodzillaInfo
 * marks the key exposed, then serves the cached object or parses the stored string. When storage
 * lacks the key, it uses DefaultOptimizerGodzillaInfo instead. updateSettings writes a new string
 * from incoming app settings, drops the cached object so the next read parses again, commits, and
 * records the token in SettingsMetaStore.
 */
package com.ss.android.homed.pm_app_base.initwork.godzilla.settings

import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/**
 * mStorage may be null. The getter then always uses the default object, and updateSettings returns
 * before writing anything.
 */
internal class `OptimizerSettings$$Impl`(private var mStorage: SettingsStorage?): OptimizerSettings {

    companion object {
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Maps the key to its parsed object. Only non-null values are put here, and updateSettings
     * removes the entry when a new string arrives.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Builds only the default and parser types for SettingsCache, and returns null for any other
     * class.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        override fun <T : Any?> create(type: Class<T>): T? {
            if (type == DefaultOptimizerGodzillaInfo::class.java) {
                return DefaultOptimizerGodzillaInfo() as T
            }
            if (type == OptimizerGodzillaInfoParser::class.java) {
                return OptimizerGodzillaInfoParser() as T
            }
            return null
        }
    }
    private val mExposedManager: com.bytedance.news.common.settings.api.exposed.ExposedManager =
        com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    /**
     * May be null, in which case the ensureNotReachHere report is skipped.
     */
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getOptimizerGodzillaInfo(): OptimizerGodzillaInfo? {
        val key = "android_godzilla_config"
        val exposedManager = mExposedManager
        // The key is marked exposed on every call, before any cache lookup.
        exposedManager.markExposed(key)
        return if (mCachedSettings.containsKey(key)) {
            var value = mCachedSettings[key] as OptimizerGodzillaInfo?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultOptimizerGodzillaInfo::class.java, mInstanceCreator).create()
                val ensure: IEnsure? = iEnsure
                ensure?.ensureNotReachHere("value == null $key")
            }
            value
        } else {
            var value: OptimizerGodzillaInfo? = null
            val storage: SettingsStorage? = mStorage
            // A stored key is parsed from its string, and an absent key or a null storage yields
            // the default object.
            if (storage != null && storage.contains(key)) {
                val jsonStr = storage.getString(key)
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(OptimizerGodzillaInfoParser::class.java, mInstanceCreator).parse(jsonStr)
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultOptimizerGodzillaInfo::class.java, mInstanceCreator).create()
            }
            // ConcurrentHashMap rejects null values, so a null parse result such as a blank stored
            // string is not cached, and the next call reads storage again.
            if (value != null) {
                mCachedSettings[key] = value
            }
            value
        }
    }

    override fun updateSettings(settings: SettingsData?) {
        var settings = settings
        val storage: com.bytedance.news.common.settings.internal.SettingsMetaStore = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        // With no incoming data, local settings are loaded if the meta store's getVersion for the
        // long key differs from the fixed constant (which is then stored), or else if needsRefresh
        // reports true.
        if (settings == null) {
            if (1194832763 != storage.getVersion("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings")) {
                storage.setVersion("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings", 1194832763)
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else if (storage.needsRefresh("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings", "")) {
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        val storage2: SettingsStorage? = mStorage
        // If there is still no data or no storage, the method returns without committing or
        // updating the token.
        if (settings == null || storage2 == null) {
            return
        }
        val json = settings.getAppSettings()
        // optString gives the JSON text even when the value is a nested object, and that text is
        // what the parser later reads.
        if (null != json && json.has("android_godzilla_config")) {
                var key = "android_godzilla_config"
                var value = json.optString("android_godzilla_config")
            storage2.putString(key, value)
            mCachedSettings.remove(key)
        }
        // Commit and token update happen even when the incoming settings lacked the godzilla key.
        storage2.commit()
        storage.setToken("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings", settings.getToken())
    }
}
