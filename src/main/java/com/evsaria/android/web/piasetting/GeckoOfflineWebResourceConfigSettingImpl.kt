/*
 * Serves the offline-resource configuration from an in-memory cache, falling back to JSON kept in
 * mStorage and then to a default instance. It also copies fresh settings data into that storage. A
 * read tries mCachedSettings first, then parses the stored string with ConfigParser, then builds a
 * default with DefaultConfigCreator, and caches only a non-null result. updateSettings writes the
 * new JSON string and evicts the cached object, so the next read parses it again. Both helpers
 * come from SettingsCache through mInstanceCreator.
 */
package com.evsaria.android.web.piasetting

import com.bytedance.news.common.settings.internal.LocalSettingsLoader as e
import com.bytedance.news.common.settings.internal.SettingsMetaStore as g
import com.bytedance.news.common.settings.internal.SettingsContext
import com.bytedance.news.common.settings.internal.SettingsCache
import com.bytedance.news.common.settings.api.SettingsStorage as d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `GeckoOfflineWebResourceConfigSetting$$Impl`(private val mStorage: d?) :
    GeckoOfflineWebResourceConfigSetting {

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Factory handed to SettingsCache.getInstance for building the parser and default-config
     * helpers.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory =
        object : com.bytedance.news.common.settings.internal.SettingsFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : Any?> create(type: Class<T>): T? {
                // Only these two classes are built here, and any other requested type yields null.
                if (type == DefaultConfigCreator::class.java) return DefaultConfigCreator() as T?
                if (type == ConfigParser::class.java) return ConfigParser() as T?
                return null
            }
        }

    private val mExposedManager =
        com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(SettingsContext.getContext())
    private val iEnsure: IEnsure? =
        com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getGeckoOfflineWebResourceConfig(): GeckoOfflineResourceConfig? {
        // Exposure is recorded on every read, before any cache lookup.
        mExposedManager.markExposed("gecko_offline_web_resouce")
        var c: GeckoOfflineResourceConfig?
        if (mCachedSettings.containsKey("gecko_offline_web_resouce")) {
            c = mCachedSettings["gecko_offline_web_resouce"] as GeckoOfflineResourceConfig?
            if (c == null) {
                c = SettingsCache.getInstance(
                    DefaultConfigCreator::class.java,
                    mInstanceCreator
                )!!.createDefaultConfig()
                iEnsure?.ensureNotReachHere("value == null gecko_offline_web_resouce")
            }
        } else {
            // Without storage, or with no stored value for the key, the default config is used.
            if (mStorage != null && mStorage.contains("gecko_offline_web_resouce")) {
                val configJson = mStorage.getString("gecko_offline_web_resouce")
                // parseConfig returns null for input that UIUtils.isNotEmpty rejects, and that
                // null is returned to the caller.
                c = SettingsCache.getInstance(ConfigParser::class.java, mInstanceCreator)!!
                    .parseConfig(configJson)
            } else {
                c = SettingsCache.getInstance(
                    DefaultConfigCreator::class.java,
                    mInstanceCreator
                )!!.createDefaultConfig()
            }
            // A null result is not cached, because ConcurrentHashMap rejects null values, so later
            // reads consult storage again.
            if (c != null) {
                mCachedSettings["gecko_offline_web_resouce"] = c
            }
        }
        return c
    }

    /**
     * Copies the settings key from incoming or locally loaded data into mStorage, then records the
     * data's token.
     */
    override fun updateSettings(settings: com.bytedance.news.common.settings.api.SettingsData?) {
        val sp = g.getInstance(SettingsContext.getContext())
        var setting = settings
        // With no incoming data, settings are loaded locally only on a recorded-version mismatch
        // or when needsRefresh reports true. Otherwise setting stays null and nothing is written.
        if (setting == null) {
            // 记录的标识值不一致时，先写入新标识再重新加载设置
            if (-1021981365 != sp.getVersion("gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting")) {
                // The new version is written before loading, so a later null call with the same
                // version goes to the needsRefresh check instead.
                sp.setVersion(
                    "gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting",
                    -1021981365
                )
                setting = e.getInstance(SettingsContext.getContext()).loadSettings("")
            } else if (sp.needsRefresh(
                    "gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting",
                    ""
                )
            ) {
                setting = e.getInstance(SettingsContext.getContext()).loadSettings("")
            }
        }
        // Storage, commit and token are all left untouched unless both settings data and mStorage
        // exist.
        if (setting != null && mStorage != null) {
            val jsonGsonObj = setting.getAppSettings()
            if (jsonGsonObj != null) {
                val key: String
                // Only this one key is copied, stored as its string form. The cached object is
                // evicted so the next getter call reparses it.
                if (jsonGsonObj.has("gecko_offline_web_resouce")) {
                    key = "gecko_offline_web_resouce"
                    mStorage.putString(key, jsonGsonObj.optString(key))
                    mCachedSettings.remove(key)
                }
            }
            // Commit runs even when the key was absent from the app settings.
            mStorage.commit()
            // The token is saved only after the storage commit.
            sp.setToken(
                "gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting",
                setting.getToken()
            )
        }
    }

    companion object {
        private val GSON = Gson()
    }
}
