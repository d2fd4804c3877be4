/*
 * Serves the "im_display_experiment" setting through MessageExpSettings. A read first marks the
 * key as exposed, then returns the cached value if there is one. Otherwise it parses the stored
 * string with MessageExpInfoParser, or takes MessageExpInfoProvider's default when storage lacks
 * the key. Parser and provider instances come from SettingsCache through mInstanceCreator.
 * updateSettings writes a fresh raw string into storage and evicts the cached entry, so the next
 * read parses the new value. Reads and updates share only mStorage and mCachedSettings.
 */
package com.ss.android.homed.pm_app_base.messagecenter.settings

import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import org.json.JSONException
import java.util.concurrent.ConcurrentHashMap

class `MessageExpSettings$$Impl`(private var mStorage: SettingsStorage?) : MessageExpSettings {
    /**
     * A ConcurrentHashMap cannot hold null values, so only non-null parse or default results are
     * cached (see the null check before the put).
     */
    private val mCachedSettings = ConcurrentHashMap<kotlin.String, kotlin.Any>()
    private var mExposedManager: ExposedManager
    private var iEnsure: IEnsure? = com.bytedance.news.common.service.manager.d.a<IEnsure>(IEnsure::class.java)
    /**
     * Builds new parser or provider instances for SettingsCache on request; any other class yields
     * null.
     */
    private val mInstanceCreator = object : com.bytedance.news.common.settings.internal.SettingsFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(clazz: Class<T>): T? {
            when (clazz) {
                MessageExpInfoProvider::class.java -> return MessageExpInfoProvider() as T
                MessageExpInfoParser::class.java -> return MessageExpInfoParser() as T
                else -> return null
            }
        }
    }
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * Gets the ExposedManager for the context held by SettingsContext, before any read can call
     * markExposed.
     */
    init {
        mExposedManager = ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
    }

    @Throws(JSONException::class)
    override fun getMessageExpInfo(): MessageExpInfo? = getValueSafely("im_display_experiment")

    @Suppress("UNCHECKED_CAST")
    private fun <T : kotlin.Any> getValueSafely(key: kotlin.String): T? {
        // mExposedManager.markExposed(key) runs on every read, whether or not the value is cached.
        mExposedManager.markExposed(key)
        var value: T?
        if (mCachedSettings.containsKey(key)) {
            // If another thread evicts the key between containsKey and this get, the result is
            // null, and the provider default is returned instead of the cached value.
            value = mCachedSettings[key] as T?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(MessageExpInfoProvider::class.java, this.mInstanceCreator).createDefault() as T
                iEnsure?.ensureNotReachHere("value == null $key")
            }
        } else {
            // Copied into a local val so the null check and contains() both act on one reference.
            val storage = mStorage
            // If storage has the key, its string is parsed; a blank stored string parses to null,
            // which is returned uncached, so later reads parse storage again. A malformed string
            // throws JSONException out of getMessageExpInfo.
            value = (if (storage != null && storage.contains(key)) com.bytedance.news.common.settings.internal.SettingsCache.getInstance(MessageExpInfoParser::class.java, this.mInstanceCreator).parse(storage.getString(key)) else com.bytedance.news.common.settings.internal.SettingsCache.getInstance(MessageExpInfoProvider::class.java, this.mInstanceCreator).createDefault()) as T?
            if (value != null) {
                mCachedSettings[key] = value
            }
        }
        return value
    }

    /**
     * Picks the data source first. Passed-in data is always used. Otherwise, if the stored version
     * differs from the constant, the constant is saved and local settings are loaded. If the
     * versions match, local settings load only when needsRefresh says so; otherwise nothing is
     * applied.
     */
    override fun updateSettings(settingsData: SettingsData?) {
        var sg: SettingsData?
        var sharedPreferences = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        if (settingsData != null) {
            sg = settingsData
        } else {
            val timestamp = sharedPreferences.getVersion("message_exp_settings_com.ss.android.homed.pm_app_base.messagecenter.settings.MessageExpSettings")
            if (671263381 != timestamp) {
                sharedPreferences.setVersion("message_exp_settings_com.ss.android.homed.pm_app_base.messagecenter.settings.MessageExpSettings", 671263381)
                val settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
                sg = settings
            } else {
                if (sharedPreferences.needsRefresh("message_exp_settings_com.ss.android.homed.pm_app_base.messagecenter.settings.MessageExpSettings", "")) {
                    val settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
                    sg = settings
                } else {
                    sg = null
                }
            }
        }

        var storage = mStorage
        // Nothing is written unless there is both data and storage; the token is also not saved in
        // that case.
        if (sg != null && storage != null) {
            var respJsonObject = sg.getAppSettings()
            if (respJsonObject != null) {
                if (respJsonObject.has("im_display_experiment")) {
                    // The raw string is stored and the cache entry is removed, so the next read
                    // re-parses it. When the response lacks the key, the earlier stored value
                    // stays.
                    storage.putString("im_display_experiment", respJsonObject.optString("im_display_experiment"))
                    mCachedSettings.remove("im_display_experiment")
                }
            }
            // The commit and the token save run even if the key was absent from the response.
            storage.commit()
            sharedPreferences.setToken("message_exp_settings_com.ss.android.homed.pm_app_base.messagecenter.settings.MessageExpSettings", sg.getToken())
        }
    }

    companion object {
        private val GSON = Gson()
    }
}
