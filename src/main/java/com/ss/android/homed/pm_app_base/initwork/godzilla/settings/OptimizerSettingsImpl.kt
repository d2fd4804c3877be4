package com.ss.android.homed.pm_app_base.initwork.godzilla.settings

import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.c
import com.bytedance.news.common.settings.api.d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

internal class `OptimizerSettings$$Impl`(private var mStorage: d?): OptimizerSettings {

    companion object {
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator: com.bytedance.news.common.settings.a.c = object : com.bytedance.news.common.settings.a.c {
        override fun <T : Any?> a(type: Class<T>): T? {
            if (type == DefaultOptimizerGodzillaInfo::class.java) {
                return DefaultOptimizerGodzillaInfo() as T
            }
            if (type == OptimizerGodzillaInfoParser::class.java) {
                return OptimizerGodzillaInfoParser() as T
            }
            return null
        }
    }
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getOptimizerGodzillaInfo(): OptimizerGodzillaInfo? {
        val key = "android_godzilla_config"
        val exposedManager = mExposedManager
        exposedManager.a(key)
        // A cached entry takes precedence over storage until updateSettings removes it.
        return if (mCachedSettings.containsKey(key)) {
            var value = mCachedSettings[key] as OptimizerGodzillaInfo?
            if (value == null) {
                value = com.bytedance.news.common.settings.a.b.a(DefaultOptimizerGodzillaInfo::class.java, mInstanceCreator).create()
                val ensure: IEnsure? = iEnsure
                ensure?.ensureNotReachHere("value == null $key")
            }
            value
        } else {
            var value: OptimizerGodzillaInfo? = null
            val storage: d? = mStorage
            // Stored JSON wins over defaults, and a parse returning null is not cached, so storage
            // is read again next call.
            if (storage != null && storage.e(key)) {
                val jsonStr = storage.a(key)
                value = com.bytedance.news.common.settings.a.b.a(OptimizerGodzillaInfoParser::class.java, mInstanceCreator).parse(jsonStr)
            } else {
                value = com.bytedance.news.common.settings.a.b.a(DefaultOptimizerGodzillaInfo::class.java, mInstanceCreator).create()
            }
            if (value != null) {
                // Nulls are never cached because ConcurrentHashMap rejects null values.
                mCachedSettings[key] = value
            }
            value
        }
    }

    override fun updateSettings(settings: c?) {
        var settings = settings
        val storage: g = g.a(com.bytedance.news.common.settings.a.a.b())
        // With no incoming settings, falls back to locally loaded settings when the stored version
        // number differs or the check on the stored entry passes.
        if (settings == null) {
            if (1194832763 != storage.c("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings")) {
                storage.a("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings", 1194832763)
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else if (storage.c("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings", "")) {
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            }
        }
        val storage2: d? = mStorage
        if (settings == null || storage2 == null) {
            return
        }
        val json = settings.a()
        // Only this key is copied into storage, and the cache entry is dropped so the next read
        // reparses it.
        if (null != json && json.has("android_godzilla_config")) {
                var key = "android_godzilla_config"
                var value = json.optString("android_godzilla_config")
            storage2.a(key, value)
            mCachedSettings.remove(key)
        }
        // Commits storage before recording the settings token, so the token is never ahead of the
        // stored data.
        storage2.a()
        storage.b("optimizer_settings_com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings", settings.c())
    }
}
