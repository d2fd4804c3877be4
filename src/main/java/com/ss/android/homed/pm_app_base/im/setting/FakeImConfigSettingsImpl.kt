/*
 * Implements FakeImConfigSettings over a SettingsStorage under the key pseudo_im_config_android.
 * updateSettings copies that key's raw text from incoming or locally loaded settings data into
 * storage. getFakeImConfig turns the stored text into a FakeImConfig through FakeImConfigParser
 * and caches the object in mCachedSettings until the next update of that key. When storage lacks
 * the key, FakeImConfigDefaults provides the value; both helper objects come from SettingsCache,
 * which builds them through InstanceCreator. PatchProxy is consulted first in each method, and its
 * result is returned when it reports the call as supported.
 */
package com.ss.android.homed.pm_app_base.im.setting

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
 * When mStorage is null, getFakeImConfig returns the defaults and updateSettings persists nothing.
 */
class `FakeImConfigSettings$$Impl`(private val mStorage: SettingsStorage?) : FakeImConfigSettings {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val GSON: Gson = Gson()
    }

    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Per-key cache of the parsed or default config. Since ConcurrentHashMap holds no null values,
     * a parse that yields null leaves no entry.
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

        // Maps the two requested classes to new FakeImConfigDefaults and FakeImConfigParser
        // objects; everything else, including a null class, gives null.
        override fun <T : Any?> create(clazz: Class<T>?): T? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 40305)
            if (result.isSupported) {
                return result.result as T?
            }
            if (clazz == FakeImConfigDefaults::class.java)
            {
                val defaults :FakeImConfigDefaults? = FakeImConfigDefaults()
                return defaults as T?
            }
            else if (clazz == FakeImConfigParser::class.java)
            {
                val parser : FakeImConfigParser? = FakeImConfigParser()
                return parser as T?
            }
            return null
        }
    }

    @Throws(JSONException::class)
    override fun getFakeImConfig(): FakeImConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 40306)
        if (result.isSupported) {
            return result.result as FakeImConfig?
        }
        var fakeImConfig: FakeImConfig? = null
        // The key is marked exposed on each call, whether the value is cached or not.
        mExposedManager.markExposed("pseudo_im_config_android")
        if (mCachedSettings.containsKey("pseudo_im_config_android")) {
            fakeImConfig = mCachedSettings.get("pseudo_im_config_android") as FakeImConfig?
            if (fakeImConfig == null) {
                fakeImConfig =
                    SettingsCache.getInstance(FakeImConfigDefaults::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null pseudo_im_config_android")
            }
        } else {
            if (mStorage != null && mStorage.contains("pseudo_im_config_android")) {
                val stringValue = mStorage.getString("pseudo_im_config_android")
                // Parsing happens only on a cache miss. Blank stored text gives null, and text
                // that is not a JSON object throws JSONException to the caller with no cache entry
                // added.
                fakeImConfig =
                    SettingsCache.getInstance(FakeImConfigParser::class.java, mInstanceCreator).parse(stringValue)
            } else {
                fakeImConfig =
                    SettingsCache.getInstance(FakeImConfigDefaults::class.java, mInstanceCreator).createDefault()
            }

            // Because null is not cached, a stored blank string is read and parsed again on every
            // call.
            if (fakeImConfig != null) {
                mCachedSettings.put("pseudo_im_config_android", fakeImConfig)
            }
        }

        return fakeImConfig
    }

    override fun updateSettings(settings: SettingsData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settings), this, changeQuickRedirect, false, 40307).isSupported) {
            return
        }
        var data : SettingsData? = settings
        val settingStore: SettingsMetaStore = SettingsMetaStore.getInstance(SettingsContext.getContext())
        // Local settings are loaded only if the caller passed none and either the stored version
        // differs from the constant below (which then replaces it) or a refresh is due. Otherwise
        // data stays null and storage is untouched.
        if (data == null) {
            val storedGsonHashCode = settingStore.getVersion("pseudo_im_config_settings_com.ss.android.homed.pm_app_base.im.setting.FakeImConfigSettings")
            val realGsonHashCode = 351873708
            if (realGsonHashCode != storedGsonHashCode) {
                settingStore.setVersion("pseudo_im_config_settings_com.ss.android.homed.pm_app_base.im.setting.FakeImConfigSettings", realGsonHashCode)
                data = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("")
            } else if (settingStore.needsRefresh("pseudo_im_config_settings_com.ss.android.homed.pm_app_base.im.setting.FakeImConfigSettings", "")) {
                data = LocalSettingsLoader.getInstance(SettingsContext.getContext()).loadSettings("")
            }
        }
        if (data != null && mStorage != null) {
            val k = data.getAppSettings()
            if (k != null) {
                val stringValue: String?
                if (k.has("pseudo_im_config_android")) {
                    // The value's JSON text is stored as a string; an object such as
                    // {"ab_switch":true} is saved as that text and parsed later by
                    // FakeImConfigParser.
                    stringValue = k.optString("pseudo_im_config_android")
                    mStorage.putString("pseudo_im_config_android", stringValue)
                    // Removing the cached config after the write makes the next read parse the new
                    // text.
                    mCachedSettings.remove("pseudo_im_config_android")
                }
            }
            // Storage is committed and the token recorded whether or not the key was present; if
            // it was absent, the old stored text remains.
            mStorage.commit()
            settingStore.setToken("pseudo_im_config_settings_com.ss.android.homed.pm_app_base.im.setting.FakeImConfigSettings", data.getToken())
        }
    }
}
