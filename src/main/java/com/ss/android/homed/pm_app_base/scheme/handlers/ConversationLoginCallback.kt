/*
 * A login listener that opens the conversation list through the IIMService it was built with once
 * login succeeds, passing the Context and log params it captured at construction.
 * LoggedInConversationHandler creates it when the user is not yet logged in, so the list opens
 * only after that login succeeds.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.im.IIMService
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener

class ConversationLoginCallback internal constructor(
    private val service: IIMService,
    private val context: Context?,
    private val params: ILogParams?): SimpleLoginListener() {
    override fun onLoginSuccess() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect,
                false, 41526).isSupported) {
            return
        }
        service.openConversationList(context, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
