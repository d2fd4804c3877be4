/*
 * Serves the ugc_title_by_rule setting as a PublishRule, keeping the raw JSON string in mStorage
 * and the parsed object in mCachedSettings. getPublishRule reads the cache first. Otherwise it
 * parses the stored string or falls back to the default provider, and it caches any non-null
 * result. updateSettings writes a new string into storage and evicts the cached object, so the
 * next read reparses it. Parser and provider instances come from SettingsCache.getInstance, built
 * by mInstanceCreator.
 */
package com.ss.android.homed.pm_app_base.publish.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class `PublishRuleSettings$$Impl`(mStorage: SettingsStorage?) : PublishRuleSettings {
    private var mStorage: SettingsStorage? = null
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Holds parsed values by storage key. Only non-null results are put here, and updateSettings
     * removes the entry whenever a new string is stored.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Builds the helpers that getPublishRule requests through SettingsCache: a
     * PublishRuleDefaultProvider or a PublishRuleParser, and null for any other class.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun <T : Any?> create(clz: Class<T>): T? {
            val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clz), this, changeQuickRedirect, false, 41318)
            if (patchProxy.isSupported) {
                return patchProxy.result as T
            }
            if (clz == PublishRuleDefaultProvider::class.java) {
                return PublishRuleDefaultProvider() as T
            } else if (clz == PublishRuleParser::class.java) {
                return PublishRuleParser() as T
            }
            return null
        }
    }
    private val mExposedManager: ExposedManager?
    private val iEnsure: IEnsure?

    init {
        this.mStorage = mStorage
        mExposedManager = ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    /**
     * Marks the key exposed on every call, even when the value comes from the cache. A blank
     * stored string parses to null, which is returned but not cached, so each later call reads
     * storage again. Malformed JSON throws JSONException out of this method with nothing cached.
     */
    @Throws(JSONException::class)
    public override fun getPublishRule(): PublishRule? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41320)
        if (patchProxy.isSupported) {
            return patchProxy.result as PublishRule?
        }
        mExposedManager!!.markExposed("ugc_title_by_rule")
        var value: PublishRule? = null
        // A present entry is returned as is. If it reads as null, the default is used instead and
        // the case is reported through iEnsure when that service is available.
        if (mCachedSettings.containsKey("ugc_title_by_rule")) {
            value = mCachedSettings.get("ugc_title_by_rule") as PublishRule?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                    PublishRuleDefaultProvider::class.java,
                    mInstanceCreator
                ).createDefault()
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null ugc_title_by_rule")
                }
            }
        } else {
            val localStorage: SettingsStorage? = mStorage
            // Without storage or a stored string, the default with mTurnOn false is used and then
            // cached.
            if (localStorage != null && localStorage.contains("ugc_title_by_rule")) {
                val localValue: String? = localStorage.getString("ugc_title_by_rule")
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(PublishRuleParser::class.java, mInstanceCreator)
                    .parse(localValue)
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(
                    PublishRuleDefaultProvider::class.java,
                    mInstanceCreator
                ).createDefault()
            }
            if (value != null) {
                mCachedSettings.put("ugc_title_by_rule", value)
            }
        }
        return value
    }

    /**
     * When data is null, local settings are loaded only in two cases: the recorded version for
     * this settings class differs from the constant here, in which case the new version is
     * recorded first, or the meta store says a refresh is needed. Otherwise nothing is written.
     * The token from realData is saved even when the app settings lack ugc_title_by_rule.
     */
    public override fun updateSettings(data: SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 41319).isSupported) {
            return
        }
        val localKeyValueStore: com.bytedance.news.common.settings.internal.SettingsMetaStore = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        var realData: SettingsData? = data
        if (realData == null) {
            if (300939087
                != localKeyValueStore.getVersion("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings")
            ) {
                localKeyValueStore.setVersion("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings", 300939087)
                realData = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else if (localKeyValueStore.needsRefresh("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings", "")) {
                realData = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        val localStorage: SettingsStorage? = mStorage
        if (realData != null && localStorage != null) {
            val json: JSONObject? = realData.getAppSettings()
            if (json != null && json.has("ugc_title_by_rule")) {
                // The raw string is stored unparsed. The cached object is dropped after the write,
                // so the next getPublishRule reparses it instead of returning the old value.
                localStorage.putString("ugc_title_by_rule", json.optString("ugc_title_by_rule"))
                mCachedSettings.remove("ugc_title_by_rule")
            }
            localStorage.commit()
            localKeyValueStore.setToken("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings", realData.getToken())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON = Gson()
    }
}
