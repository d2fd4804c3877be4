/*
 * Backs LoginSettings with a single key, "im_login_style", which is resolved first from an
 * in-memory map, then from the string in SettingsStorage parsed by LoginStyleParser, and last from
 * LoginStateProvider's getLoginState. updateSettings copies a new value for that key from
 * SettingsData into storage and drops the cached entry, so the next getLoginStyle parses it again.
 * mInstanceCreator gives SettingsCache the parser and provider instances that those reads use.
 * getLoginStyle and updateSettings share mCachedSettings and mStorage.
 */
package com.ss.android.homed.pm_app_base.login

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import org.json.JSONException
import java.util.concurrent.ConcurrentHashMap

class `LoginSettings$$Impl` : LoginSettings {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds parsed values by key. getLoginStyle fills it, and updateSettings removes the entry
     * whenever storage receives a new value.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()

    private var mStorage: SettingsStorage? = null
    private val mExposedManager: com.bytedance.news.common.settings.api.exposed.ExposedManager

    private var iEnsure: IEnsure? = null

    /**
     * mStorage may be null, in which case getLoginStyle falls back to getLoginState and
     * updateSettings stores nothing.
     */
    constructor(mStorage: SettingsStorage?) {
        this.mStorage = mStorage
        mExposedManager = com.bytedance.news.common.settings.api.exposed.ExposedManager.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    @Throws(JSONException::class)
    override fun getLoginStyle(): LoginStyle? {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40577)
        if (patchResult.isSupported) {
            return patchResult.result as LoginStyle?
        }
        // The key is marked as exposed on every call, before any cache or storage lookup.
        mExposedManager.markExposed("im_login_style")

        var value: LoginStyle? = null
        if (mCachedSettings.containsKey("im_login_style")) {
            value = mCachedSettings["im_login_style"] as LoginStyle?
            if (value == null) {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(LoginStateProvider::class.java, mInstanceCreator).getLoginState()
                iEnsure?.ensureNotReachHere("value == null im_login_style")
            }
        } else {
            // A null mStorage compares as false here, so it takes the default branch.
            if (mStorage?.contains("im_login_style") == true) {
                val valueStr = mStorage!!.getString("im_login_style")
                // parseLoginStyle gives null for a null or blank string and throws JSONException
                // for malformed JSON. That exception leaves this method without caching anything
                // and is not caught.
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(LoginStyleParser::class.java, mInstanceCreator).parseLoginStyle(valueStr)
            } else {
                value = com.bytedance.news.common.settings.internal.SettingsCache.getInstance(LoginStateProvider::class.java, mInstanceCreator).getLoginState()
            }
            // Only non-null results are cached, so a null parse or null default is looked up again
            // on the next call.
            value?.let {
                mCachedSettings["im_login_style"] = value
            }
        }
        return value
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.SettingsData?) {
        var settings = settings
        if (PatchProxy.proxy(arrayOf(settings), this, changeQuickRedirect, false, 40578).isSupported) {
            return
        }
        val sharedPreferences = com.bytedance.news.common.settings.internal.SettingsMetaStore.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext())
        // Without new settings, reload the local ones when the stored version differs or is flagged
        if (settings == null) {
            // A stored version that differs from the fixed constant is overwritten first, and then
            // the local settings are loaded. With a matching version, they load only when
            // needsRefresh reports it.
            if (1870287552 != sharedPreferences.getVersion("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings")) {
                sharedPreferences.setVersion("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings", 1870287552)
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            } else if (sharedPreferences.needsRefresh("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings", "")) {
                settings = com.bytedance.news.common.settings.internal.LocalSettingsLoader.getInstance(com.bytedance.news.common.settings.internal.SettingsContext.getContext()).loadSettings("")
            }
        }
        // If settings is still null after the fallbacks, or mStorage is null, every write is
        // skipped, including the token.
        if (settings != null && mStorage != null) {
            val jsonObject = settings.getAppSettings()
            if (jsonObject != null && jsonObject.has("im_login_style")) {
                mStorage!!.putString("im_login_style", jsonObject.optString("im_login_style"))
                mCachedSettings.remove("im_login_style")
            }

            // The commit and the token update happen even when the app settings lack the key.
            mStorage!!.commit()
            sharedPreferences.setToken("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings", settings.getToken())
        }
    }

    /**
     * Builds only LoginStateProvider and LoginStyleParser and returns null for any other class.
     * SettingsCache.getInstance receives it together with the class that getLoginStyle wants.
     */
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.SettingsFactory = object : com.bytedance.news.common.settings.internal.SettingsFactory {
        private val changeQuickRedirect: ChangeQuickRedirect? = null

        override fun <T : Any?> create(clazz: Class<T>): T? {
            val patchResult = PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 40576)
            if (patchResult.isSupported) {
                return patchResult.result as T
            }
            return when {
                clazz == LoginStateProvider::class.java -> LoginStateProvider() as T
                clazz == LoginStyleParser::class.java -> LoginStyleParser() as T
                else -> null
            }
        }
    }
}
