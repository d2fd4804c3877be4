/*
 * A login listener used by MessageDetailHandler. After a successful login, it calls openSession on
 * the captured MessageCenterService with the Context, the message id parsed from the link and the
 * log params. The id is fixed at construction, so a link whose id failed to parse still passes -1
 * here.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.message.MessageCenterService
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener

class MessageDetailCallback internal constructor(
    private val service: MessageCenterService,
    private val context: Context?,
    private val messageId: Long,
    private val params: ILogParams?): SimpleLoginListener() {
    override fun onLoginSuccess() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect,
                false, 41533).isSupported) {
            return
        }
        service.openSession(context, messageId, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
