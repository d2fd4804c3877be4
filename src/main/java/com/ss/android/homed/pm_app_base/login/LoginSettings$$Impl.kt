package com.ss.android.homed.pm_app_base.login

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.g
import com.bytedance.news.common.settings.api.d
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

    /**
     * Only the cached map is read or written in this class.
     */
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()

    private var mStorage: d? = null
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a

    private var iEnsure: IEnsure? = null

    /**
     * The exposed manager and IEnsure are looked up once here, so later changes to those services
     * are not seen.
     */
    constructor(mStorage: d?) {
        this.mStorage = mStorage
        mExposedManager = com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
        iEnsure = com.bytedance.news.common.service.manager.d.a(IEnsure::class.java)
    }

    @Throws(JSONException::class)
    override fun getLoginStyle(): LoginStyle? {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40577)
        if (patchResult.isSupported) {
            return patchResult.result as LoginStyle?
        }
        // Every read is reported as an exposure of the key, even when the value comes from the
        // cache.
        mExposedManager.a("im_login_style")

        var value: LoginStyle? = null
        // A key that maps to null in the cache falls back to the provider's login state and is
        // reported as unreachable.
        if (mCachedSettings.containsKey("im_login_style")) {
            value = mCachedSettings["im_login_style"] as LoginStyle?
            if (value == null) {
                value = com.bytedance.news.common.settings.a.b.a(LoginStateProvider::class.java, mInstanceCreator).getLoginState()
                iEnsure?.ensureNotReachHere("value == null im_login_style")
            }
        } else {
            // A stored string takes priority over the provider default; only a non-null result is
            // cached, so a null parse is retried on the next call.
            if (mStorage?.e("im_login_style") == true) {
                val valueStr = mStorage!!.a("im_login_style")
                value = com.bytedance.news.common.settings.a.b.a(LoginStyleParser::class.java, mInstanceCreator).parseLoginStyle(valueStr)
            } else {
                value = com.bytedance.news.common.settings.a.b.a(LoginStateProvider::class.java, mInstanceCreator).getLoginState()
            }
            value?.let {
                mCachedSettings["im_login_style"] = value
            }
        }
        return value
    }

    override fun updateSettings(settings: com.bytedance.news.common.settings.api.c?) {
        var settings = settings
        if (PatchProxy.proxy(arrayOf(settings), this, changeQuickRedirect, false, 40578).isSupported) {
            return
        }
        val sharedPreferences = g.a(com.bytedance.news.common.settings.a.a.b())
        // Without new settings, reload the local ones when the stored version differs or is flagged
        if (settings == null) {
            // A stored version that differs from this constant forces the local settings to be
            // reloaded once and records the new version.
            if (1870287552 != sharedPreferences.c("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings")) {
                sharedPreferences.a("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings", 1870287552)
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else if (sharedPreferences.c("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings", "")) {
                settings = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            }
        }
        if (settings != null && mStorage != null) {
            val jsonObject = settings.a()
            if (jsonObject != null && jsonObject.has("im_login_style")) {
                // The cached entry is dropped after writing, so the next read parses the new
                // string.
                mStorage!!.a("im_login_style", jsonObject.optString("im_login_style"))
                mCachedSettings.remove("im_login_style")
            }

            // Stored values are committed before the new settings token is saved to shared
            // preferences.
            mStorage!!.a()
            sharedPreferences.b("login_settings_com.ss.android.homed.pm_app_base.login.LoginSettings", settings.c())
        }
    }

    private val mInstanceCreator: com.bytedance.news.common.settings.a.c = object : com.bytedance.news.common.settings.a.c {
        private val changeQuickRedirect: ChangeQuickRedirect? = null

        // Only the two helper classes are built here; any other class yields null.
        override fun <T : Any?> a(clazz: Class<T>): T? {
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
