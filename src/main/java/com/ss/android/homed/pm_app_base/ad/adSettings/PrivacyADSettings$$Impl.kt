package com.ss.android.homed.pm_app_base.ad.adSettings

import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `PrivacyADSettings$$Impl`(storage: d?) : PrivacyADSettings {

    private var mStorage = storage
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator =
        object : com.bytedance.news.common.settings.a.c {
            override fun <T> a(cls: Class<T>): T? {
                if (cls == DefaultAdSettings::class.java) {
                    return DefaultAdSettings() as T
                }
                return if (cls == AdSettingsJson::class.java) {
                    AdSettingsJson() as T
                } else null
            }
        }
    private val mExposedManager =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    /**
     * The raw stored string is returned unparsed, and nothing is cached, so every call reads
     * storage again.
     */
    override fun getPrivacyADSettingsJson(): String? {
        val key = "ad_settings_config"
        mExposedManager.a(key)
        // When storage is absent or lacks the key, the default is returned, which is always an
        // empty string.
        return if (mStorage?.e(key) == true) {
            com.bytedance.news.common.settings.a.b.a(AdSettingsJson::class.java, mInstanceCreator)
                .parse(mStorage?.a(key))
        } else {
            com.bytedance.news.common.settings.a.b.a(DefaultAdSettings::class.java, mInstanceCreator)
                .defaultJson
        }
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.c?) {
        val store =
            g.a(com.bytedance.news.common.settings.a.a.b())
        var settingsData = settings
        // Without new data, reload the local data when the stored mark is stale
        if (settingsData == null) {
            // A mismatch with the stored mark means this interface changed since the last run, so
            // the mark is rewritten and local data is reloaded.
            if (1751982786 != store.c("ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings")) {
                store.a(
                    "ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings",
                    1751982786
                )
                settingsData =
                    e.a(com.bytedance.news.common.settings.a.a.b())
                        .a("")
            } else if (store.c(
                    "ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings",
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
        // A payload without the key leaves the old stored value in place, but it is still
        // committed and marked.
        if (json != null && json.has("ad_settings_config")) {
            storage.a("ad_settings_config", json.optString("ad_settings_config"))
        }
        // The commit happens before the mark is recorded, so a failure in between leaves the
        // update to run again.
        storage.a()
        store.b(
            "ad_settings_config_com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings",
            settingsData.c()
        )
    }

    companion object {
        private val GSON = Gson()
    }
}
