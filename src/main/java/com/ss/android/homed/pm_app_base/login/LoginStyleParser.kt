/*
 * Turns the stored login style string into a LoginStyle. Null or blank input gives null; anything
 * else must be a JSON object, or JSONObject throws JSONException.
 */
package com.ss.android.homed.pm_app_base.login

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONException
import org.json.JSONObject

class LoginStyleParser {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(JSONException::class)
    fun parseLoginStyle(stateString: String?): LoginStyle? {
        val patchResult = PatchProxy.proxy(arrayOf(stateString), this, changeQuickRedirect, false, 40580)
        if (patchResult.isSupported) {
            return patchResult.result as LoginStyle?
        }
        var loginStyle: LoginStyle? = null
        if (!(stateString.isNullOrBlank())) {
            val json = JSONObject(stateString)
            // A missing "half_screen" reads as false; for example, {"half_screen":true} yields
            // getHalfScreen() true.
            loginStyle = LoginStyle(json.optBoolean("half_screen"))

        }
        return loginStyle
    }


}
