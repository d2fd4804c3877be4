/*
 * A login listener used by CreatorCenterHandler. When login succeeds, it calls openPageWithLog on
 * the captured IUserCenterService with the Context, the link's from value and its log params, so
 * the page opens only after a successful login. The from value is nullable and is passed through
 * unchanged.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener
import com.ss.android.homed.pi_usercenter.service.IUserCenterService

class CreatorCenterCallback internal constructor(
    private val service: IUserCenterService,
    private val context: Context?,
    private val from: String?,
    private val params: ILogParams?): SimpleLoginListener() {
    override fun onLoginSuccess() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect,
                false, 41519).isSupported) {
            return
        }
        service.openPageWithLog(context, from, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
