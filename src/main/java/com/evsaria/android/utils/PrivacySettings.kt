/*
 * Reads privacy switches from the preference_privacy_setting store of SharedPrefsCache, under keys
 * built by privacyKey, and passes the caller's default on to SharedPrefsCache.getBoolean.
 */
package com.evsaria.android.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.SharedPrefsCache

object PrivacySettings {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun privacyKey(keyName: String?): String {
        val proxyResult = PatchProxy.proxy(arrayOf(keyName), this, patchRedirect, false, 81970)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // A null keyName is appended as the text null.
        return "key_privacy_setting_prex$keyName"
    }

    fun getPrivacyFlag(id: String, default: Boolean): Boolean {
        // The Boolean default is handed to the proxy as a Byte, 1 or 0.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id, (if (default) 1 else 0).toByte()), this, patchRedirect, false, 81974)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return SharedPrefsCache.getBoolean("preference_privacy_setting", privacyKey(id), default)
    }
}
