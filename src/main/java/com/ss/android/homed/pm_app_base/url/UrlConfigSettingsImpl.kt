/*
 * Serves the app URL configuration as a StringResolver and stores fresh values pushed by the
 * settings SDK. A read checks mCachedSettings first. On a miss it parses the string kept in
 * mStorage with UrlConfigParser, or builds UrlConfigDefaults when nothing is stored, and caches a
 * non-null result. updateSettings writes a delivered string into mStorage and evicts the cached
 * object, so the following read parses the new text.
 */
package com.ss.android.homed.pm_app_base.url

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.ss.android.homed.pi_basemodel.ag.StringResolver

import java.util.concurrent.ConcurrentHashMap

class `UrlConfigSettings$$Impl`(private val mStorage: SettingsStorage?) : UrlConfigSettings {

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Creates only UrlConfigDefaults and UrlConfigParser; for any other class create returns null.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        override fun <T : Any?> create(cls: Class<T>): T? {
            var obj: Any? = null
            if (cls == UrlConfigDefaults::class.java) {
                obj = UrlConfigDefaults()
            }
            if (cls == UrlConfigParser::class.java) {
                obj = UrlConfigParser()
            }
            return obj as T?
        }
    }
    // mExposedManager变量为SDK内部参数，这个不需要关心
    private val mExposedManager: com.bytedance.news.common.settings.api.exposed.ExposedManager =
        com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    /**
     * Nullable; the ensureNotReachHere report below is skipped when it is null.
     */
    private val iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getUrlConfig(): StringResolver? {
        val api: com.bytedance.news.common.settings.api.exposed.ExposedManager = this.mExposedManager
        api.markExposed("app_url_config")
        val exist: Boolean = this.mCachedSettings.containsKey("app_url_config")
        // A present key with a null value arises only if another thread removed the entry after
        // containsKey, since ConcurrentHashMap stores no nulls. The defaults then answer and the
        // event is reported.
        if (exist) {
            val value: Any?  = this.mCachedSettings["app_url_config"]
            if (value == null) {
                val value1: Any? = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(UrlConfigDefaults::class.java, mInstanceCreator)!!.createDefault()
                this.iEnsure?.ensureNotReachHere("value == null app_url_config")
                return value1 as StringResolver?
            }
            return value as StringResolver?
        }

        val value: Any?
        if (this.mStorage != null && mStorage.contains("app_url_config")) {
            // 本地存储保存过这个值，直接用
            val source = mStorage.getString("app_url_config")
            // The parser returns null instead of throwing. A blank or malformed stored string
            // therefore leaves nothing cached and is parsed again on every call while it stays in
            // storage.
            value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(UrlConfigParser::class.java, mInstanceCreator)!!.parse(source)
        } else {
            // 本地默认值,
            value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(UrlConfigDefaults::class.java, mInstanceCreator)!!.createDefault()
        }

        // createDefault never returns null, so with empty storage the first read caches the
        // defaults and later reads reuse that object.
        if (value != null) {
            this.mCachedSettings.put("app_url_config", value)
        }
        return value as StringResolver?
    }

    override fun updateSettings(source: com.bytedance.news.common.settings.api.SettingsData?) {
        // sdk处理逻辑，这个不需要了解，都固定的
        val _storage = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var settingsSource = source

        if (settingsSource == null) {
            // When no data was delivered, local settings load either after the stored version is
            // replaced by this constant or when the meta store reports a refresh is due. Otherwise
            // settingsSource stays null.
            if (1554742512 != _storage.getVersion("app_url_config_com.ss.android.homed.pm_app_base.url.UrlConfigSettings")) {
                _storage.setVersion("app_url_config_com.ss.android.homed.pm_app_base.url.UrlConfigSettings", 1554742512)
                val param = ""
                settingsSource = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings(param)
            } else {
                val param = ""
                if (_storage.needsRefresh("app_url_config_com.ss.android.homed.pm_app_base.url.UrlConfigSettings", param)) {
                    settingsSource = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings(param)
                }
            }
        }
        if (settingsSource == null || this.mStorage == null) {
            return
        }

        val raw = settingsSource.getAppSettings()
        // The write comes before the eviction. Evicting first would let a concurrent read cache an
        // object parsed from the old string.
        if (raw != null && raw.has("app_url_config")) {
            this.mStorage.putString("app_url_config", raw.optString("app_url_config"))
            this.mCachedSettings.remove("app_url_config")
        }

        this.mStorage.commit()
        // The token is saved after the commit whether or not the app settings carried this key.
        _storage.setToken("app_url_config_com.ss.android.homed.pm_app_base.url.UrlConfigSettings", settingsSource.getToken());
    }

    companion object {
        private val GSON = Gson()
    }
}
