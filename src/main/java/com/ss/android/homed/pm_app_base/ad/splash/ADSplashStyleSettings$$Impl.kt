package com.ss.android.homed.pm_app_base.ad.splash

import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `ADSplashStyleSettings$$Impl`(storage: d?) : ADSplashStyleSettings {

    private var mStorage = storage
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator =
        object : com.bytedance.news.common.settings.a.c {
            override fun <T> a(cls: Class<T>): T? {
                if (cls == SplashConfigProvider::class.java) {
                    return SplashConfigProvider() as T
                }
                return if (cls == ADSplashStyleParser::class.java) {
                    ADSplashStyleParser() as T
                } else null
            }
        }
    private val mExposedManager =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    /**
     * A parsed style is cached per key, so later calls skip JSON parsing until an update clears
     * the cache.
     */
    override fun getADSplashStyle(): ADSplashStyle? {
        val key = "ad_splash_config"
        mExposedManager.a(key)
        var obj: ADSplashStyle?
        if (mCachedSettings.containsKey(key)) {
            obj = mCachedSettings[key] as ADSplashStyle?
            if (obj == null) {
                obj = com.bytedance.news.common.settings.a.b.a(SplashConfigProvider::class.java, mInstanceCreator)
                    .config
                iEnsure?.ensureNotReachHere("value == null $key")
            }
            return obj
        }
        obj = if (mStorage?.e(key) == true) {
            com.bytedance.news.common.settings.a.b.a(ADSplashStyleParser::class.java, mInstanceCreator)
                .parse(mStorage?.a(key))
        } else {
            com.bytedance.news.common.settings.a.b.a(SplashConfigProvider::class.java, mInstanceCreator)
                .config
        }
        // A null result is not cached, so a missing or unparsable config is read again on every
        // call.
        if (obj != null) {
            mCachedSettings[key] = obj
        }
        return obj
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.c?) {
        val store =
            g.a(com.bytedance.news.common.settings.a.a.b())
        var settingsData = settings
        // Without new data, reload the local data when the stored mark is stale
        if (settingsData == null) {
            // A mismatch with the stored mark means this interface changed since the last run, so
            // the mark is rewritten and local data is reloaded.
            if (1695779070 != store.c("ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings")) {
                store.a(
                    "ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings",
                    1695779070
                )
                settingsData =
                    e.a(com.bytedance.news.common.settings.a.a.b())
                        .a("")
            } else if (store.c(
                    "ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings",
                    ""
                )) {
                settingsData =
                    e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            }
        }
        // With no storage nothing can be saved, and the mark is left untouched.
        val storage = mStorage ?: return
        if (settingsData == null) {
            return
        }
        val json = settingsData.a()
        if (json != null && json.has("ad_splash_config")) {
            storage.a("ad_splash_config", json.optString("ad_splash_config"))
            // The cache is cleared only when the key is written, so the next read parses the new
            // value.
            mCachedSettings.remove("ad_splash_config")
        }
        // The commit happens before the mark is recorded, so a failure in between leaves the
        // update to run again.
        storage.a()
        store.b(
            "ad_splash_config_com.ss.android.homed.pm_app_base.ad.splash.ADSplashStyleSettings",
            settingsData.c()
        )
    }

    companion object {
        private val GSON = Gson()
    }
}
