package com.ss.android.homed.pm_app_base.panorama.settings

import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.b.a
import com.bytedance.news.common.settings.api.c
import com.bytedance.news.common.settings.api.d
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.ss.android.homed.pm_app_base.panorama.bean.PushHouseTypeImageConfig

import java.util.concurrent.ConcurrentHashMap

class `PushHouseTypeImageConfigSettings$$Impl`(private var mStorage: d?) : PushHouseTypeImageConfigSettings {

    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()
    private val mExposedManager: a
    private var iEnsure: IEnsure?

    private val mInstanceCreator = object : com.bytedance.news.common.settings.a.c {
        override fun <T : Any?> a(clazz: Class<T>): T? {
            return when {
                clazz == PushHouseTypeImageConfigFactory::class.java -> PushHouseTypeImageConfigFactory() as? T
                clazz == PushHouseTypeImageConfigParser::class.java -> PushHouseTypeImageConfigParser() as? T
                else -> null
            }
        }
    }

    init {
        mExposedManager = a.a(com.bytedance.news.common.settings.a.a.b())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    /**
     * Reads go cache first, then storage, then the factory default; only a non-null result is
     * cached.
     */
    override fun getPushHouseTypeImageConfig(): PushHouseTypeImageConfig? {
        // Every read is reported as an exposure of this key, including cache hits.
        mExposedManager.a("push_house_type_image_config")
        return if (mCachedSettings.containsKey("push_house_type_image_config")) {
            var pushHouseTypeImageConfig = mCachedSettings["push_house_type_image_config"] as PushHouseTypeImageConfig?
            if (pushHouseTypeImageConfig == null) {
                val factory = com.bytedance.news.common.settings.a.b.a(
                    PushHouseTypeImageConfigFactory::class.java,
                    mInstanceCreator
                )
                pushHouseTypeImageConfig = factory.createDefault()
                iEnsure?.ensureNotReachHere("value == null push_house_type_image_config")
            }
            pushHouseTypeImageConfig
        } else {
            val storage = mStorage
            val pushHouseTypeImageConfig: PushHouseTypeImageConfig?
            pushHouseTypeImageConfig = if (storage != null && storage.e("push_house_type_image_config")) {
                val json = storage.a("push_house_type_image_config")
                val factory = com.bytedance.news.common.settings.a.b.a(
                    PushHouseTypeImageConfigParser::class.java,
                    mInstanceCreator
                )
                // Blank stored JSON parses to null, which is returned but never cached, so the
                // next read parses again.
                factory.parse(json)
            } else {
                val factory =
                    com.bytedance.news.common.settings.a.b.a(
                        PushHouseTypeImageConfigFactory::class.java,
                        mInstanceCreator
                    )
                factory.createDefault()
            }
            if (pushHouseTypeImageConfig != null) {
                mCachedSettings["push_house_type_image_config"] = pushHouseTypeImageConfig
            }
            pushHouseTypeImageConfig
        }
    }

    /**
     * With no settings given, a version change forces a reload of the locally saved settings
     * before the stored value is refreshed.
     */
    override fun updateSettings(settings: c?) {
        var c = settings
        val g1 = g.a(com.bytedance.news.common.settings.a.a.b())
        if (c == null) {
            var version = 596984327
            // When the saved version differs from this constant, the new version is recorded first
            // so the reload happens only once per change.
            if (version != g1.c("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings")) {
                g1.a("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings",
                    version)
                c = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else {
                val valueJson = g1.c("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings",  "")
                if (valueJson) {
                    c = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                }
            }
        }
        val currentStorage = mStorage
        c?.let { setting ->
            currentStorage?.let { storage ->
                val map = setting.a()
                // Dropping the cached entry after writing storage makes the next read parse the
                // new JSON.
                if (map != null && map.has("push_house_type_image_config")) {
                    val test = map.optString("push_house_type_image_config")
                    storage.a("push_house_type_image_config", test)
                    mCachedSettings.remove("push_house_type_image_config")
                }
                // The storage call and version record run even when the map lacks this key.
                storage.a()
                g1.b("push_house_type_image_config_key_com.ss.android.homed.pm_app_base.panorama.settings.PushHouseTypeImageConfigSettings",
                    setting.c())
            }
        }
    }

    companion object {
        private val GSON: Gson = Gson()
    }
}
