/*
 * Serves the decode domain list setting from an in-memory cache. On a cache miss it parses the
 * persisted string, or uses a built-in default list when nothing is stored. getDecodeDomainList
 * checks mCachedSettings first, then reads mStorage through DecodeDomainListParser, or asks
 * DefaultDecodeDomainProvider; both helpers come from SettingsCache with mInstanceCreator as the
 * factory. updateSettings writes the incoming raw text under the same "decode_domain_list" key and
 * drops the cached entry, so the next read parses the new value.
 */
package com.ss.android.homed.pm_app_base.scheme.setting

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.internal.SettingsFactory
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `DecodeDomainSettings$$Impl`(storage: SettingsStorage?) : DecodeDomainSettings {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val GSON = Gson()
    }

    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Factory handed to SettingsCache. It builds only the two helper classes this setting reads
     * through and returns null for any other class.
     */
    private val mInstanceCreator: SettingsFactory = object : SettingsFactory {
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

        override fun <T : Any?> create(clazz: Class<T>?): T? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 41541)
            if (patch.isSupported) {
                return patch.result as T
            }
            return if (clazz == DefaultDecodeDomainProvider::class.java) {
                DefaultDecodeDomainProvider() as T?
            } else if (clazz == DecodeDomainListParser::class.java) {
                DecodeDomainListParser() as T?
            } else {
                null
            }
        }
    }
    private var mStorage: SettingsStorage? = storage;
    private var mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
    private val iEnsure  = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getDecodeDomainList(): List<String>? {
        var patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41543)
        if (patchProxy.isSupported) {
            return patchProxy.result as List<String>?
        }
        // Every read is reported as an exposure, including reads answered from the cache.
        mExposedManager.markExposed("decode_domain_list");
        var value: List<String>? = null
        // An entry exists only after a non-null value was read, and it stays until updateSettings
        // removes it.
        if (mCachedSettings.containsKey("decode_domain_list")) {
            value = mCachedSettings["decode_domain_list"] as List<String>?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultDecodeDomainProvider::class.java, mInstanceCreator).getDefaultDomainList()
                iEnsure?.ensureNotReachHere("value == null decode_domain_list")
            }
        } else {
            val storage = mStorage
            // Storage is absent or lacks the key, so the default list is used instead.
            if (storage != null && storage.contains("decode_domain_list")) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DecodeDomainListParser::class.java, mInstanceCreator).parseDomainList(storage.getString("decode_domain_list"))
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultDecodeDomainProvider::class.java, mInstanceCreator).getDefaultDomainList()
            }
            // An empty parsed list is cached too. A stored "[]" therefore keeps returning an empty
            // list, not the default, until new settings replace it.
            if (value != null) {
                mCachedSettings["decode_domain_list"] = value
            }
        }
        return value
    }

    override fun updateSettings(settingsResult: com.bytedance.news.common.settings.api.SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settingsResult), this, changeQuickRedirect, false, 41542).isSupported) {
            return
        }
        val metaCache = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var result = settingsResult;
        // With no settings passed in, local settings are loaded in two cases: the stored version
        // differs from the constant below, in which case the stored version is updated to it
        // first, or the meta store reports that a refresh is needed. Otherwise nothing is written.
        if (result == null) {
            if (50424424 != metaCache.getVersion("decode_domain_settings_com.ss.android.homed.pm_app_base.scheme.setting.DecodeDomainSettings")) {
                metaCache.setVersion("decode_domain_settings_com.ss.android.homed.pm_app_base.scheme.setting.DecodeDomainSettings", 50424424)
                result = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else if (metaCache.needsRefresh("decode_domain_settings_com.ss.android.homed.pm_app_base.scheme.setting.DecodeDomainSettings", "")) {
                result = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }

        var storage = mStorage
        if (result != null && storage != null) {
            val fetchResultJson = result.getAppSettings()
            // Only a payload that contains the key changes storage. optString stores the array in
            // its JSON text form, which the parser reads back. Removing the cache entry afterwards
            // forces the next read to parse that new text.
            if (fetchResultJson != null && fetchResultJson.has("decode_domain_list")) {
                storage.putString("decode_domain_list", fetchResultJson.optString("decode_domain_list"))
                mCachedSettings.remove("decode_domain_list")
            }
            // Storage is committed and the token is saved even when the payload lacked the key.
            storage.commit()
            metaCache.setToken("decode_domain_settings_com.ss.android.homed.pm_app_base.scheme.setting.DecodeDomainSettings", result.getToken())
        }
    }

}
