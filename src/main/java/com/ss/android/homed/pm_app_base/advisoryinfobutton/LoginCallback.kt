/*
 * Turns login results into AdvisoryCallback calls: on success the callback may claim the event by
 * returning true, otherwise onSuccess runs; login failure and logout both report false for
 * info.type.
 */
package com.ss.android.homed.pm_app_base.advisoryinfobutton

import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryCallback
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener

class LoginCallback(
    private val callback: AdvisoryCallback?,
    private val info: AdvisoryInfo,
    private val onSuccess: () -> Unit
) : SimpleLoginListener() {
    override fun onLoginSuccess() {
        if (callback?.onAction(info.type, true) == true) return
        onSuccess()
    }

    override fun onLoginFailed(message: String?) {
        callback?.onAction(info.type, false)
    }

    override fun onLogout() {
        callback?.onAction(info.type, false)
    }
}
