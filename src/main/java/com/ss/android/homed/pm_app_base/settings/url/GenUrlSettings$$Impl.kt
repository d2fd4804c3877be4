/*
 * Serves the gen_url_strategy setting as a list of strings. The list is read from an in-memory
 * cache, or else parsed from SettingsStorage by UrlStrategyParser, or else taken from
 * DefaultUrlProvider. Both helpers come from SettingsCache through mInstanceCreator.
 * updateSettings stores the new raw string and evicts the cached list, so the next
 * getBackUrlAppName call parses it again. Version and refresh checks decide whether a local reload
 * happens when no settings are passed in.
 */
package com.ss.android.homed.pm_app_base.settings.url

import com.bytedance.news.common.settings.internal.SettingsFactory
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

open class `GenUrlSettings$$Impl`(private var mStorage: SettingsStorage?) : GenUrlSettings {


    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator: SettingsFactory = object : SettingsFactory {
        override fun <T : Any?> create(clazz: Class<T>?): T? {
            if (clazz == DefaultUrlProvider::class.java) {
                return DefaultUrlProvider() as T
            }
            if (clazz == UrlStrategyParser::class.java) {
                return UrlStrategyParser() as T
            }
            return null
        }
    }
    private val mExposedManager = ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    private val iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getBackUrlAppName(): List<String>? {
        mExposedManager.markExposed("gen_url_strategy")
        var value: List<String>? = null
        if (mCachedSettings.containsKey("gen_url_strategy")) {
            value = mCachedSettings["gen_url_strategy"] as List<String>?
            if (value == null) {
                value =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultUrlProvider::class.java, mInstanceCreator)
                        .getUrls()
                iEnsure?.ensureNotReachHere("value == null gen_url_strategy")
            }
        } else {
            // A stored strategy that parses to null, such as a blank string or one with no usable
            // priority entries, is returned as null rather than replaced by the default list.
            if (mStorage != null && mStorage?.contains("gen_url_strategy") == true) {
                val rawValue = mStorage?.getString("gen_url_strategy")
                value =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(UrlStrategyParser::class.java, mInstanceCreator)
                        .parseBackUrls(rawValue)
            } else {
                value =
                    com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultUrlProvider::class.java, mInstanceCreator)
                        .getUrls()
            }
            // Null values cannot be put in a ConcurrentHashMap, so a null result stays uncached
            // and the next call parses storage again.
            if (value != null) {
                mCachedSettings["gen_url_strategy"] = value
            }
        }
        return value
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.SettingsData?) {
        var settings = settings
        val storeImpl =
            com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        if (settings == null) {
            val profileKey: String =
                "gen_url_strategy_com.ss.android.homed.pm_app_base.settings.url.GenUrlSettings"
            // 记录的配置版本不一致时写入当前版本，并以空配置重新加载
            if (371587282 != storeImpl.getVersion(profileKey)) {
                storeImpl.setVersion(
                    profileKey,
                    371587282
                )
                // json置空
                val jsonStr: String = ""
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings(jsonStr)
            } else if (storeImpl.needsRefresh(profileKey, ""))
                settings =
                    com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
                        .loadSettings("")
        }
        // Without settings or storage, nothing is written, committed or tokenized.
        if (settings == null || mStorage == null) return
        val json = settings.getAppSettings()
        // Only a present key overwrites storage and evicts the cache; the commit and the token
        // update run either way.
        if (json != null && json!!.has("gen_url_strategy")) {
            mStorage?.putString("gen_url_strategy", json.optString("gen_url_strategy"))
            mCachedSettings.remove("gen_url_strategy")
        }
        mStorage?.commit()
        // The token is recorded under the same profile key that the version check uses.
        storeImpl.setToken(
            "gen_url_strategy_com.ss.android.homed.pm_app_base.settings.url.GenUrlSettings",
            settings.getToken()
        )
    }

    companion object {
        private val GSON = Gson()
    }
}
