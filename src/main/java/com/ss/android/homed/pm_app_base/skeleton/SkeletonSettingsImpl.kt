/*
 * Serves the skeleton-loading setting to callers and takes in fresh settings from the settings
 * SDK. getSkeletonEnable answers from mCachedSettings when it can. Otherwise it parses the string
 * kept in mStorage, or falls back to a factory default, and caches any non-null result.
 * updateSettings writes a newly delivered string into mStorage and drops the cached entry, so the
 * next read parses the new value. mInstanceCreator supplies the parser and the default factory
 * that SettingsCache hands back.
 */
package com.ss.android.homed.pm_app_base.skeleton

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException

class `SkeletonSettings$$Impl`(private val mStorage: SettingsStorage?) : SkeletonSettings {

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Can create only the two classes checked here; for any other class create returns null.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        override fun <T : Any?> create(cls: Class<T>): T? {
            var obj: Any? = null
            if (cls == SchemeParamsFactory::class.java) {
                obj = SchemeParamsFactory()
            }
            if (cls == SkeletonConfigParser::class.java) {
                obj = SkeletonConfigParser()
            }
            return obj as T?
        }
    }
    // mExposedManager变量为SDK内部参数，这个不需要关心
    private val mExposedManager: com.bytedance.news.common.settings.api.exposed.ExposedManager =
        com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    /**
     * May be null, in which case the report below is skipped through the ?. call.
     */
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    @Throws(JSONException::class)
    override fun getSkeletonEnable(): SkeletonConfig? {
        val api: com.bytedance.news.common.settings.api.exposed.ExposedManager = this.mExposedManager
        api.markExposed("skeleton_loading_config_android");
        // ConcurrentHashMap holds no null values, so a present key normally yields a value. Null
        // here means another thread, such as updateSettings, removed the entry between these two
        // reads.
        val exist: Boolean = this.mCachedSettings.containsKey("skeleton_loading_config_android")
        if (exist) {
            val value: Any?  = this.mCachedSettings["skeleton_loading_config_android"]
            if (value == null) {
                // The default is returned without being cached, so the next call finds no key and
                // reads mStorage again.
                val value1: Any? = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(SchemeParamsFactory::class.java, this.mInstanceCreator)!!.createSchemeParams()
                this.iEnsure?.ensureNotReachHere("value == null skeleton_loading_config_android")
                return value1 as SkeletonConfig?
            }
            return value as SkeletonConfig?
        }

        val value: Any?
        if (this.mStorage != null && this.mStorage.contains("skeleton_loading_config_android")) {
            // 本地存储保存过这个值，直接用
            val source = this.mStorage.getString("skeleton_loading_config_android")
            // A blank stored string gives null, and bad JSON throws JSONException out of this
            // method. Either way nothing is cached, so the next call parses again.
            value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(SkeletonConfigParser::class.java, this.mInstanceCreator)!!.parse(source)
        } else {
            // 本地默认值,
            value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(SchemeParamsFactory::class.java, this.mInstanceCreator)!!.createSchemeParams()
        }

        if (value != null) {
            this.mCachedSettings.put("skeleton_loading_config_android", value)
        }
        return value as SkeletonConfig?
    }

    override fun updateSettings(source: com.bytedance.news.common.settings.api.SettingsData?) {
        // sdk处理逻辑，这个不需要了解，都固定的
        val _storage = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var settingsSource = source

        if (settingsSource == null) {
            // With no delivered data, local settings are loaded when the stored version differs
            // from this constant, which is saved first. Otherwise they are loaded only when the
            // meta store asks for a refresh.
            if (1935821831 != _storage.getVersion("homepage_skeleton_enabled_com.ss.android.homed.pm_app_base.skeleton.SkeletonSettings")) {
                _storage.setVersion("homepage_skeleton_enabled_com.ss.android.homed.pm_app_base.skeleton.SkeletonSettings", 1935821831)
                val param = ""
                settingsSource = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings(param)
            } else {
                val param = ""
                if (_storage.needsRefresh("homepage_skeleton_enabled_com.ss.android.homed.pm_app_base.skeleton.SkeletonSettings", param)) {
                    settingsSource = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings(param)
                }
            }
        }
        // Without data or without storage there is nothing to write, so neither the commit nor the
        // token update happens.
        if (settingsSource == null || this.mStorage == null) {
            return
        }

        val raw = settingsSource.getAppSettings()
        // A nested JSON value is stored as its text through optString. The cache entry is removed
        // after the write, so a later read parses the new string rather than returning a stale
        // object.
        if (raw != null && raw.has("skeleton_loading_config_android")) {
            mStorage.putString("skeleton_loading_config_android", raw.optString("skeleton_loading_config_android"))
            this.mCachedSettings.remove("skeleton_loading_config_android")
        }

        // Commit and token save run even when the delivered settings lacked this key.
        mStorage.commit()
        _storage.setToken("homepage_skeleton_enabled_com.ss.android.homed.pm_app_base.skeleton.SkeletonSettings", settingsSource.getToken());
    }

    companion object {
        private val GSON = Gson()
    }
}
