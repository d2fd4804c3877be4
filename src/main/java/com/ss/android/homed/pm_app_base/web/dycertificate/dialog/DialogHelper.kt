/*
 * Runs a two-step confirmation chain for platform authorization. showAuthConfirmDialog shows
 * errorTip with a give-up-original-account button, and confirming opens showPlatformAuthDialog
 * with confirmTop as its text. Confirming that second dialog passes authCode to the user center
 * service's openPageWithListener. The DialogCallback gets onAuthorized with the uid on bind, and
 * onDismissed on unbind or when either dialog is cancelled.
 */
@file:JvmName("DialogHelper")

package com.ss.android.homed.pm_app_base.web.dycertificate.dialog

import android.content.Context
import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pi_basemodel.account.AccountCallback

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

/**
 * 展示平台授权的二次确认:授权成功才会返回结果
 */
fun showAuthConfirmDialog(context: Context, errorTip: String, confirmTop: String, authCode: String, listener: DialogCallback) {
    if (PatchProxy.proxy(arrayOf<Any?>(context, errorTip, confirmTop, authCode, listener), null, quickRedirect, true, 42661).isSupported) {
        return
    }
    // With an empty authCode no dialog is shown and the listener is never called.
    if (TextUtils.isEmpty(authCode)) return
    val tip = CenterTipDialog.TipInfo()
    tip.setMode(2)
    tip.setContent(errorTip)
    tip.setCancelText("取消")
    tip.setConfirmText("放弃原账号")
    val dialog = CenterTipDialog(context, tip)
    dialog.setListener(object : CenterTipDialog.ClickListener {
        override fun onConfirm() {
            showPlatformAuthDialog(context, confirmTop, authCode, listener)
        }
    })
    // Only cancelling reports a dismissal. Confirming does not call the listener and instead moves
    // on to the second dialog.
    dialog.setOnCancelListener {
        listener.onDismissed()
    }
    dialog.show()
}

private fun showPlatformAuthDialog(context: Context, errorTip: String?, authCode: String?, listener: DialogCallback) {
    if (PatchProxy.proxy(arrayOf<Any?>(context, errorTip, authCode, listener), null, quickRedirect, true, 42659).isSupported) {
        return
    }
    val tip = CenterTipDialog.TipInfo()
    tip.setMode(2)
    tip.setContent(errorTip)
    tip.setCancelText("取消")
    tip.setConfirmText("确定")
    val dialog = CenterTipDialog(context, tip)
    dialog.setListener(object : CenterTipDialog.ClickListener {
        override fun onConfirm() {
            val userCenter = ServiceLocator.getUserCenterService()
            // If the user center service is null, confirming does nothing and the listener never
            // hears back.
            userCenter?.openPageWithListener(context, authCode, object : AccountCallback {
                override fun onBind(platformUid: String) {
                    listener.onAuthorized(platformUid)
                }

                override fun onUnbind(errorMsg: String) {
                    listener.onDismissed()
                }
            })
        }
    })
    dialog.setOnCancelListener {
        listener.onDismissed()
    }
    dialog.show()
}
