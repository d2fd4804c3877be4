/*
 * Serves the annual award lottie setting from an in-memory cache. On a cache miss it parses the
 * persisted JSON string into an AnnualAwardSource, or uses an empty default config when nothing is
 * stored. getAnnualAwardLottieConfig checks mCachedSettings first, then reads mStorage through
 * AnnualAwardLottieConfigParser, or asks DefaultAnnualAwardLottieProvider; both helpers come from
 * SettingsCache with mInstanceCreator as the factory. updateSettings writes the incoming raw text
 * under the "annual_award_lottie" key and drops the cached entry, so the next read parses the new
 * text.
 */
package com.ss.android.homed.pm_app_base.settings.annualawardlottie

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.internal.SettingsFactory
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource
import java.util.concurrent.ConcurrentHashMap

class `AnnualAwardLottieSettings$$Impl`(storage: SettingsStorage?) : AnnualAwardLottieSettings {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val GSON = Gson()
    }

    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Factory handed to SettingsCache. It builds only the default provider and the parser, and
     * returns null for any other class.
     */
    private val mInstanceCreator: SettingsFactory = object : SettingsFactory {
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

        override fun <T : Any?> create(clazz: Class<T>?): T? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 41601)
            if (patch.isSupported) {
                return patch.result as T
            }
            return if (clazz == DefaultAnnualAwardLottieProvider::class.java) {
                DefaultAnnualAwardLottieProvider() as T?
            } else if (clazz == AnnualAwardLottieConfigParser::class.java) {
                AnnualAwardLottieConfigParser() as T?
            } else {
                null
            }
        }
    }
    private var mStorage: SettingsStorage? = storage;
    private var mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext());
    private val iEnsure  = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)

    override fun getAnnualAwardLottieConfig(): AnnualAwardSource? {
        var patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41603)
        if (patchProxy.isSupported) {
            return patchProxy.result as AnnualAwardSource?
        }
        // Every read is reported as an exposure, including reads answered from the cache.
        mExposedManager.markExposed("annual_award_lottie");
        var value: AnnualAwardSource? = null
        // An entry exists only after a non-null value was read, and it stays until updateSettings
        // removes it.
        if (mCachedSettings.containsKey("annual_award_lottie")) {
            value = mCachedSettings["annual_award_lottie"] as AnnualAwardSource?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultAnnualAwardLottieProvider::class.java, mInstanceCreator).getDefaultConfig()
                iEnsure?.ensureNotReachHere("value == null annual_award_lottie")
            }
        } else {
            val storage = mStorage
            // Storage is present and holds the key, so the stored text is parsed. Blank or
            // malformed text yields null, not the default.
            if (storage != null && storage.contains("annual_award_lottie")) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(AnnualAwardLottieConfigParser::class.java, mInstanceCreator).parseConfig(storage.getString("annual_award_lottie"))
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(DefaultAnnualAwardLottieProvider::class.java, mInstanceCreator).getDefaultConfig()
            }
            // A null parse result is not cached. Each later call therefore parses the same stored
            // text again and keeps returning null until new settings arrive.
            if (value != null) {
                mCachedSettings["annual_award_lottie"] = value
            }
        }
        return value
    }

    override fun updateSettings(settingsResult: com.bytedance.news.common.settings.api.SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settingsResult), this, changeQuickRedirect, false, 41602).isSupported) {
            return
        }
        val metaCache = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var result = settingsResult;
        // With no settings passed in, local settings are loaded in two cases: the stored version
        // differs from the constant below, in which case the stored version is updated to it
        // first, or the meta store reports that a refresh is needed. Otherwise nothing is written.
        if (result == null) {
            if (-1473684959 != metaCache.getVersion("annual_award_lottie_com.ss.android.homed.pm_app_base.settings.annualawardlottie.AnnualAwardLottieSettings")) {
                metaCache.setVersion("annual_award_lottie_com.ss.android.homed.pm_app_base.settings.annualawardlottie.AnnualAwardLottieSettings", -1473684959)
                result = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else if (metaCache.needsRefresh("annual_award_lottie_com.ss.android.homed.pm_app_base.settings.annualawardlottie.AnnualAwardLottieSettings", "")) {
                result = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }

        var storage = mStorage
        if (result != null && storage != null) {
            val fetchResultJson = result.getAppSettings()
            // Only a payload that contains the key changes storage. optString stores the JSON
            // object as its text, and the parser reads that text back. Removing the cache entry
            // afterwards forces the next read to parse it.
            if (fetchResultJson != null && fetchResultJson.has("annual_award_lottie")) {
                storage.putString("annual_award_lottie", fetchResultJson.optString("annual_award_lottie"))
                mCachedSettings.remove("annual_award_lottie")
            }
            // Storage is committed and the token is saved even when the payload lacked the key.
            storage.commit()
            metaCache.setToken("annual_award_lottie_com.ss.android.homed.pm_app_base.settings.annualawardlottie.AnnualAwardLottieSettings", result.getToken())
        }
    }

}
