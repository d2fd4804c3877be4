package com.ss.android.homed.lynx.settings

import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.b.a
import com.bytedance.news.common.settings.api.c
import com.bytedance.news.common.settings.api.d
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
    private val mInstanceCreator: com.bytedance.news.common.settings.a.c =
        object : com.bytedance.news.common.settings.a.c {
            override fun <T> a(clazz: Class<T>): T? {
                if (clazz == LynxSettingsDefaults::class.java) {
                    return LynxSettingsDefaults() as T
                } else if (clazz == LynxSettingsParser::class.java) {
                    return LynxSettingsParser() as T
                }
                return null
            }
        }
    private var mStorage: d? = mStorage
    private val mExposedManager: a = a.a(com.bytedance.news.common.settings.a.a.b())

    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getLynxSettingsInfo(): LynxSettingsInfo? {
        mExposedManager.a("lynx_config")
        val value: LynxSettingsInfo? = if (this.mCachedSettings.containsKey("lynx_config")) {
            var cached = this.mCachedSettings["lynx_config"] as LynxSettingsInfo?
            if (null == cached) {
                cached = com.bytedance.news.common.settings.a.b.a(
                    LynxSettingsDefaults::class.java,
                    mInstanceCreator
                ).getDefaults()
                iEnsure?.ensureNotReachHere("value == null lynx_config")
            }
            cached
        } else {
            val storage = this.mStorage
            (if (storage != null && storage.e("lynx_config")) {
                val json = storage.a("lynx_config")
                com.bytedance.news.common.settings.a.b.a(
                    LynxSettingsParser::class.java,
                    this.mInstanceCreator
                ).parse(json)
            } else {
                com.bytedance.news.common.settings.a.b.a(
                    LynxSettingsDefaults::class.java,
                    this.mInstanceCreator
                ).getDefaults()
            })?.also {
                mCachedSettings["lynx_config"] = it
            }
        }
        return value
    }

    override fun updateSettings(settings: c?) {
        val mSettingsTime: g = g.a(com.bytedance.news.common.settings.a.a.b())
        var settings = settings
        if (settings == null) {
            // 版本号不一致时重新读取本地 settings
            if (-19522454 != mSettingsTime.c("lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings")) {
                mSettingsTime.a("lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings", -19522454)
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else if (mSettingsTime.c(
                    "lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings",
                    ""
                )
            ) {
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            }
        }

        val storage = this.mStorage
        if (settings != null && storage != null) {
            val rootJson = settings.a()
            if (rootJson != null) {
                if (rootJson.has("lynx_config")) {
                    storage.a("lynx_config", rootJson.optString("lynx_config"))
                    mCachedSettings.remove("lynx_config")
                }
            }
            storage.a()
            mSettingsTime.b("lynx_settings_com.ss.android.homed.lynx.settings.LynxSettings", settings.c())
        }
    }
}
