/*
 * Backs FilterParamsConfigSettings with a SettingsStorage, and both reads and writes use the field
 * uuid_under_clock. updateSettings copies that field from the given settings data, or from locally
 * loaded settings when none is passed, into storage, then commits and records the token.
 * getFilterParamsConfig returns the stored string through FilterParamsConverter and falls back to
 * DefaultFilterParamsSource when storage is null or lacks the field. Both helpers are obtained
 * from SettingsCache using mInstanceCreator, so a value written by updateSettings is only seen on
 * a later read.
 */
package com.ss.android.homed.pm_app_base.netapi.depend.settings.filter_params_config

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.internal.SettingsFactory
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `FilterParamsConfigSettings$$Impl`(private var mStorage: SettingsStorage?): FilterParamsConfigSettings {

    private val mStickySettings: MutableMap<String, Any>

    private val mTransientSettings: MutableMap<String, Any>

    private val mCachedSettings: MutableMap<String, Any>

    private val mExposedManager: com.bytedance.news.common.settings.api.exposed.ExposedManager

    private val iEnsure : IEnsure?

    init {
        mTransientSettings = ConcurrentHashMap()
        mStickySettings = ConcurrentHashMap()
        mCachedSettings = ConcurrentHashMap()
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }
    /**
     * Factory handed to SettingsCache.getInstance; it builds only DefaultFilterParamsSource and
     * FilterParamsConverter and returns null for any other class.
     */
    private val mInstanceCreator = object : SettingsFactory {
        override fun <T : Any?> create(c: Class<T>?): T? {
            val result = PatchProxy.proxy(arrayOf(c), this, changeQuickRedirect, false, 41012)
            if (result.isSupported) return result.result as T?
            if (c == DefaultFilterParamsSource::class.java){
                return DefaultFilterParamsSource() as T
            }
            if (c == FilterParamsConverter::class.java){
                return FilterParamsConverter() as T
            }
            return null
        }
    }

    override fun getFilterParamsConfig(): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41014)
        if (result.isSupported) return result.result as String?
        mExposedManager.markExposed("uuid_under_clock")
        val storage = mStorage
        // A stored value, even an empty one, goes through FilterParamsConverter; only a null
        // storage or a missing key falls back to DefaultFilterParamsSource.
        val str = if (storage != null && storage.contains("uuid_under_clock")) {
            val string = storage.getString("uuid_under_clock")
            com.bytedance.news.common.settings.internal.SettingsCache.getInstance(FilterParamsConverter::class.java, mInstanceCreator).convert(string)
        } else {
            com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultFilterParamsSource::class.java, mInstanceCreator).getFilterConfig()
        }
        return str
    }

    override fun updateSettings(json: com.bytedance.news.common.settings.api.SettingsData?) {
        if(PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 41013).isSupported) return
        val settingsCacheDelegate = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        // The same key is used for the version, the refresh check and the token, for example
        // uuid_under_clock_settings_ followed by the interface's full class name.
        val key = "uuid_under_clock_settings" + "_" + FilterParamsConfigSettings::class.java.name
        var cloneInstance: com.bytedance.news.common.settings.api.SettingsData? = null
        if (json != null) {
            cloneInstance = json
        } else {
            var shouldDoClone = false
            val defaultVersion = -202141341
            // With no data passed in, a version mismatch resets the stored version to the constant
            // and forces a local reload; otherwise a reload happens only when needsRefresh says
            // so.
            if (defaultVersion != settingsCacheDelegate.getVersion(key)) {
                shouldDoClone = true
                settingsCacheDelegate.setVersion(key, -202141341)
            } else if (settingsCacheDelegate.needsRefresh(key, "")) {
                shouldDoClone = true
            }
            if (shouldDoClone) {
                cloneInstance = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        val storage = mStorage
        // Without data or without storage, nothing is written and the token is left alone.
        if (cloneInstance != null && storage != null) {
            var cloneKeys  = cloneInstance.getAppSettings()
            // The commit and the token update below run even when the app settings lack
            // uuid_under_clock, and in that case the old stored value stays.
            if (cloneKeys != null && cloneKeys!!.has("uuid_under_clock")) {
                storage.putString("uuid_under_clock", cloneKeys!!.optString("uuid_under_clock"))
            }
            storage.commit()
            settingsCacheDelegate.setToken(key, cloneInstance.getToken())
        }
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON: Gson = Gson()
    }
}
