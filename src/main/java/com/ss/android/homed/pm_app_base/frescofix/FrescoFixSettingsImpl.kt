/*
 * Implements FrescoFixSettings on top of a SettingsStorage. updateSettings writes the raw
 * fresco_fix string from incoming or locally loaded settings data into storage. getFrescoFix
 * parses that string on first read and keeps the object in mCachedSettings until a later update
 * removes it. With nothing stored, the value comes from FrescoFixDefaults; SettingsCache supplies
 * both the parser and the defaults object, which InstanceCreator builds. Each method first asks
 * PatchProxy and returns its result when the call is reported as supported.
 */
package com.ss.android.homed.pm_app_base.frescofix

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.internal.LocalSettingsLoader
import com.bytedance.news.common.settings.internal.SettingsCache
import com.bytedance.news.common.settings.internal.SettingsContext
import com.bytedance.news.common.settings.internal.SettingsFactory
import com.bytedance.news.common.settings.internal.SettingsMetaStore
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException

/**
 * mStorage may be null; reads then fall back to the defaults, and updateSettings stores nothing.
 */
class `FrescoFixSettings$$Impl`(private val mStorage: SettingsStorage?) : FrescoFixSettings {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON: Gson = Gson()
    }

    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Holds the last parsed or default value for each key. ConcurrentHashMap accepts no null
     * values, so a null parse result is never cached.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mInstanceCreator: SettingsFactory = InstanceCreator()

    private val mExposedManager: ExposedManager = ExposedManager.getInstance(SettingsContext.getContext())
    private val iEnsure: IEnsure? = ServiceManager.getService(IEnsure::class.java)

    // Creates the default provider and the parser used by SettingsCache
    private class InstanceCreator : SettingsFactory {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // Builds a new FrescoFixDefaults or FrescoFixParser for exactly those two classes; any
        // other class, or null, gives null.
        override fun <T : Any?> create(clazz: Class<T>?): T? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 39917)
            if (result.isSupported) {
                return result.result as T?
            }
            if (clazz == FrescoFixDefaults::class.java)
            {
                val defaults :FrescoFixDefaults? = FrescoFixDefaults()
                return defaults as T?
            }
            else if (clazz == FrescoFixParser::class.java)
            {
                val parser : FrescoFixParser? = FrescoFixParser()
                return parser as T?
            }
            return null
        }
    }

    @Throws(JSONException::class)
    override fun getFrescoFix(): FrescoFix? {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 39919)
        if (result.isSupported) {
            return result.result as FrescoFix?
        }
        var frescoFix: FrescoFix? = null
        // Marks the key as exposed on every call, before the cache is checked.
        mExposedManager.markExposed("fresco_fix")
        if (mCachedSettings.containsKey("fresco_fix")) {
            frescoFix = mCachedSettings.get("fresco_fix") as FrescoFix?
            if (frescoFix == null) {
                frescoFix =
                    SettingsCache.getInstance(FrescoFixDefaults::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null fresco_fix")
            }
        } else {
            if (mStorage != null && mStorage.contains("fresco_fix")) {
                val stringValue = mStorage.getString("fresco_fix")
                // On a cache miss the stored text goes to FrescoFixParser. Blank text gives null,
                // and malformed text throws JSONException out of this method with nothing cached.
                frescoFix =
                    SettingsCache.getInstance(FrescoFixParser::class.java, mInstanceCreator).parse(stringValue)
            } else {
                frescoFix =
                    SettingsCache.getInstance(FrescoFixDefaults::class.java, mInstanceCreator).createDefault()
            }

            // A null result stays out of the cache, so the next call reads and parses storage
            // again.
            if (frescoFix != null) {
                mCachedSettings.put("fresco_fix", frescoFix)
            }
        }

        return frescoFix
    }

    override fun updateSettings(settings: SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settings), this, changeQuickRedirect, false, 39918).isSupported) {
            return
        }
        var data : SettingsData? = settings
        val settingStore: SettingsMetaStore = SettingsMetaStore.getInstance(SettingsContext.getContext())
        // Without incoming data, local settings load only when the stored version differs from the
        // constant below (which is then stored) or when the meta store reports that a refresh is
        // due. Otherwise data stays null and nothing is written.
        if (data == null) {
            val storedGsonHashCode = settingStore.getVersion("fresco_fix_settings_com.ss.android.homed.pm_app_base.frescofix.FrescoFixSettings")
            val realGsonHashCode = -902265668
            if (realGsonHashCode != storedGsonHashCode) {
                settingStore.setVersion("fresco_fix_settings_com.ss.android.homed.pm_app_base.frescofix.FrescoFixSettings", realGsonHashCode)
                data = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("")
            } else if (settingStore.needsRefresh("fresco_fix_settings_com.ss.android.homed.pm_app_base.frescofix.FrescoFixSettings", "")) {
                data = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("")
            }
        }
        if (data != null && mStorage != null) {
            val k = data.getAppSettings()
            if (k != null) {
                val stringValue: String?
                if (k.has("fresco_fix")) {
                    // optString gives the JSON text of the value, so a nested object is stored in
                    // serialized form for the parser to read back.
                    stringValue = k.optString("fresco_fix")
                    mStorage.putString("fresco_fix", stringValue)
                    // Dropping the cached object after the put makes the next getFrescoFix parse
                    // the new string rather than return the old object.
                    mCachedSettings.remove("fresco_fix")
                }
            }
            // Commits and records the token even when the incoming settings had no fresco_fix
            // entry; in that case the stored string stays as it was.
            mStorage.commit()
            settingStore.setToken("fresco_fix_settings_com.ss.android.homed.pm_app_base.frescofix.FrescoFixSettings", data.getToken())
        }
    }
}
