package com.ss.android.homed.pm_app_base.publish.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.c
import com.bytedance.news.common.settings.api.d
import com.bytedance.news.common.settings.api.b.a
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves the publish rule from a memory cache, falling back to stored JSON, then to the default
 * provider.
 */
class `PublishRuleSettings$$Impl`(mStorage: d?) : PublishRuleSettings {
    private var mStorage: d? = null
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Builds the parser and default provider on request; any other class gives null.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.a.c = object : com.bytedance.news.common.settings.a.c {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun <T> a(clz: Class<T>): T? {
            // The patch proxy runs first in each method here; when it reports support, its result
            // replaces the body.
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
    private val mExposedManager: a?
    private val iEnsure: IEnsure?

    init {
        this.mStorage = mStorage
        mExposedManager = a.a(com.bytedance.news.common.settings.a.a.b())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    @Throws(JSONException::class)
    public override fun getPublishRule(): PublishRule? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41320)
        if (patchProxy.isSupported) {
            return patchProxy.result as PublishRule?
        }
        // Every read is recorded with the exposed manager before the value is looked up, whether
        // or not it is cached.
        mExposedManager!!.a("ugc_title_by_rule")
        var value: PublishRule? = null
        // A key that is present but maps to null should not occur, since only non-null values are
        // put; it falls back to the default and is reported.
        if (mCachedSettings.containsKey("ugc_title_by_rule")) {
            value = mCachedSettings.get("ugc_title_by_rule") as PublishRule?
            if (value == null) {
                value = com.bytedance.news.common.settings.a.b.a(
                    PublishRuleDefaultProvider::class.java,
                    mInstanceCreator
                ).createDefault()
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null ugc_title_by_rule")
                }
            }
        } else {
            val localStorage: d? = mStorage
            // Stored text is parsed only when storage exists and holds the key; otherwise the
            // default is used.
            if (localStorage != null && localStorage.e("ugc_title_by_rule")) {
                val localValue: String? = localStorage.a("ugc_title_by_rule")
                value = com.bytedance.news.common.settings.a.b.a(PublishRuleParser::class.java, mInstanceCreator)
                    .parse(localValue)
            } else {
                value = com.bytedance.news.common.settings.a.b.a(
                    PublishRuleDefaultProvider::class.java,
                    mInstanceCreator
                ).createDefault()
            }
            // A null parse result is not cached, so the next call tries storage again.
            if (value != null) {
                mCachedSettings.put("ugc_title_by_rule", value)
            }
        }
        return value
    }

    public override fun updateSettings(data: c?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 41319).isSupported) {
            return
        }
        val localKeyValueStore: g = g.a(com.bytedance.news.common.settings.a.a.b())
        var realData: c? = data
        // With no data passed, the stored JSON is reloaded on the first run after the stored
        // number changes, or when the second check on the key asks for it.
        if (realData == null) {
            if (300939087
                != localKeyValueStore.c("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings")
            ) {
                localKeyValueStore.a("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings", 300939087)
                realData = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else if (localKeyValueStore.c("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings", "")) {
                realData = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            }
        }
        val localStorage: d? = mStorage
        if (realData != null && localStorage != null) {
            val json: JSONObject? = realData.a()
            // The cache entry is dropped only when the incoming JSON carries this key, so the next
            // read parses the new text.
            if (json != null && json.has("ugc_title_by_rule")) {
                localStorage.a("ugc_title_by_rule", json.optString("ugc_title_by_rule"))
                mCachedSettings.remove("ugc_title_by_rule")
            }
            // Storage is committed before the data's c() value is recorded under the class key.
            localStorage.a()
            localKeyValueStore.b("ugc_title_by_rule_com.ss.android.homed.pm_app_base.publish.settings.PublishRuleSettings", realData.c())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON = Gson()
    }
}
