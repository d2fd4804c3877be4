/*
 * Serves the LynxSettingsInfo stored under the "lynx_config" key, parsing it once and keeping the
 * result in mCachedSettings until updateSettings writes a new value. Reads try the cache first,
 * then the stored JSON through LynxSettingsParser, then LynxSettingsDefaults. Both helper classes
 * come from SettingsCache, with mInstanceCreator as the factory. updateSettings copies the
 * lynx_config entry from the app settings into storage and evicts the cache entry, so the next
 * read parses the new text.
 */
package com.ss.android.homed.lynx.settings

import com.bytedance.news.common.settings.internal.LocalSettingsLoader as e
import com.bytedance.news.common.settings.internal.SettingsMetaStore as g
import com.bytedance.news.common.settings.internal.SettingsContext
import com.bytedance.news.common.settings.internal.SettingsCache
import com.bytedance.news.common.settings.api.exposed.ExposedManager as a
import com.bytedance.news.common.settings.api.SettingsData as c
import com.bytedance.news.common.settings.api.SettingsStorage as d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/**
 * Lynx 远程配置 Impl
 * 从存储中读取 "lynx_config" 并缓存解析结果
 */
class `LynxSettings$$Impl`(mStorage: d?) : LynxSettings {

    companion object{
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Creates only LynxSettingsDefaults and LynxSettingsParser; any other class yields null.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory =
        object : com.bytedance.news.common.settings.internal.SettingsFactory {
            override fun <T : Any?> create(clazz: Class<T>): T? {
                if (clazz == LynxSettingsDefaults::class.java) {
                    return LynxSettingsDefaults() as T
                } else if (clazz == LynxSettingsParser::class.java) {
                    return LynxSettingsParser() as T
                }
                return null
            }
        }
    private var mStorage: d? = mStorage
    private val mExposedManager: a = a.getInstance(SettingsContext.getContext())

    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getLynxSettingsInfo(): LynxSettingsInfo? {
        // Marks the key as exposed on every read, whether or not it is cached.
        mExposedManager.markExposed("lynx_config")
        val value: LynxSettingsInfo? = if (this.mCachedSettings.containsKey("lynx_config")) {
            var cached = this.mCachedSettings["lynx_config"] as LynxSettingsInfo?
            if (null == cached) {
                cached = SettingsCache.getInstance(
                    LynxSettingsDefaults::class.java,
                    mInstanceCreator
                )!!.getDefaults()
                iEnsure?.ensureNotReachHere("value == null lynx_config")
            }
            cached
        } else {
            val storage = this.mStorage
            (if (storage != null && storage.contains("lynx_config")) {
                val json = storage.getString("lynx_config")
                SettingsCache.getInstance(
                    LynxSettingsParser::class.java,
                    this.mInstanceCreator
                )!!.parse(json)
            } else {
                SettingsCache.getInstance(
                    LynxSettingsDefaults::class.java,
                    this.mInstanceCreator
                )!!.getDefaults()
            })?.also {
                mCachedSettings["lynx_config"] = it
            }
        }
        return value
    }

    override fun updateSettings(settings: c?) {
        val mSettingsTime: g = g.getInstance(SettingsContext.getContext())
        var settings = settings
        // With no settings passed in, local settings are reloaded only when the stored version
        // differs from this class's constant (which is then recorded) or needsRefresh says so.
        // Otherwise nothing below is written.
        if (settings == null) {
            // 版本号不一致时重新读取本地 settings
            if (-19522454 != mSettingsTime.getVersion("lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings")) {
                mSettingsTime.setVersion("lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings", -19522454)
                settings = e.getInstance(SettingsContext.getContext()).loadSettings("")
            } else if (mSettingsTime.needsRefresh(
                    "lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings",
                    ""
                )
            ) {
                settings = e.getInstance(SettingsContext.getContext()).loadSettings("")
            }
        }

        val storage = this.mStorage
        if (settings != null && storage != null) {
            val rootJson = settings.getAppSettings()
            if (rootJson != null) {
                if (rootJson.has("lynx_config")) {
                    // optString stores the value's JSON text, and removing the cache entry makes
                    // the next getLynxSettingsInfo parse it.
                    storage.putString("lynx_config", rootJson.optString("lynx_config"))
                    mCachedSettings.remove("lynx_config")
                }
            }
            // The commit and token update happen for any non-null settings, even when lynx_config
            // is absent and storage is unchanged.
            storage.commit()
            mSettingsTime.setToken("lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings", settings.getToken())
        }
    }
}
