package com.evsaria.android.web.piasetting

import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `GeckoOfflineWebResourceConfigSetting$$Impl`(private val mStorage: d?) :
    GeckoOfflineWebResourceConfigSetting {

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator: com.bytedance.news.common.settings.a.c =
        object : com.bytedance.news.common.settings.a.c {
            @Suppress("UNCHECKED_CAST")
            override fun <T> a(type: Class<T>): T? {
                if (type == DefaultConfigCreator::class.java) return DefaultConfigCreator() as T?
                if (type == ConfigParser::class.java) return ConfigParser() as T?
                return null
            }
        }

    private val mExposedManager =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    private val iEnsure: IEnsure? =
        com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    /**
     * Returns the cached config when present, otherwise parses the stored JSON, otherwise builds a
     * default; only a non-null result is cached.
     */
    override fun getGeckoOfflineWebResourceConfig(): GeckoOfflineResourceConfig? {
        mExposedManager.a("gecko_offline_web_resouce")
        var c: GeckoOfflineResourceConfig?
        if (mCachedSettings.containsKey("gecko_offline_web_resouce")) {
            // A cached entry is never put as null here, so a null read is treated as unreachable
            // and replaced by a default.
            c = mCachedSettings["gecko_offline_web_resouce"] as GeckoOfflineResourceConfig?
            if (c == null) {
                c = com.bytedance.news.common.settings.a.b.a(
                    DefaultConfigCreator::class.java,
                    mInstanceCreator
                ).createDefaultConfig()
                iEnsure?.ensureNotReachHere("value == null gecko_offline_web_resouce")
            }
        } else {
            // Stored JSON wins over the default; an empty stored string makes parseConfig return
            // null, and that null is returned uncached.
            if (mStorage != null && mStorage.e("gecko_offline_web_resouce")) {
                val configJson = mStorage.a("gecko_offline_web_resouce")
                c = com.bytedance.news.common.settings.a.b.a(ConfigParser::class.java, mInstanceCreator)
                    .parseConfig(configJson)
            } else {
                c = com.bytedance.news.common.settings.a.b.a(
                    DefaultConfigCreator::class.java,
                    mInstanceCreator
                ).createDefaultConfig()
            }
            if (c != null) {
                mCachedSettings["gecko_offline_web_resouce"] = c
            }
        }
        return c
    }

    /**
     * With a null argument, settings are reloaded only when the stored marker differs from this
     * build's constant or a flag under the same key is set.
     */
    override fun updateSettings(settings: com.bytedance.news.common.settings.api.c?) {
        val sp = g.a(com.bytedance.news.common.settings.a.a.b())
        var setting = settings
        if (setting == null) {
            // 记录的标识值不一致时，先写入新标识再重新加载设置
            if (-1021981365 != sp.c("gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting")) {
                // The new marker is written before reloading, so the next call with the same
                // constant skips this branch.
                sp.a(
                    "gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting",
                    -1021981365
                )
                setting = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else if (sp.c(
                    "gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting",
                    ""
                )
            ) {
                setting = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            }
        }
        if (setting != null && mStorage != null) {
            val jsonGsonObj = setting.a()
            if (jsonGsonObj != null) {
                val key: String
                // Only this one key is copied into storage, and its cached object is dropped so
                // the next read re-parses it.
                if (jsonGsonObj.has("gecko_offline_web_resouce")) {
                    key = "gecko_offline_web_resouce"
                    mStorage.a(key, jsonGsonObj.optString(key))
                    mCachedSettings.remove(key)
                }
            }
            // The storage flush and the token write run even when the JSON object is null or lacks
            // the key.
            mStorage.a()
            sp.b(
                "gecko_offline_web_resouce_key_com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting",
                setting.c()
            )
        }
    }

    companion object {
        private val GSON = Gson()
    }
}
