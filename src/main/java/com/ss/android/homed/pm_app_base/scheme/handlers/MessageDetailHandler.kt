/*
 * Opens a message session named by the link's message_id value through the shop service, and
 * requires login first. A logged-in user gets the session at once, and anyone else is sent to
 * login with a MessageDetailCallback that opens the same session after login succeeds. The id is
 * parsed before any service lookup, and nothing happens when the user center or shop service is
 * absent. The four-argument open defers to the SchemeHandler default.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.service.ServiceLocator

class MessageDetailHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41535)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41534).isSupported) {
            return
        }
        var messageId = -1L
        // message_id=42 gives 42. A missing value throws from !! and a non-numeric one such as
        // "abc" throws from toLong. Both exceptions are caught and printed, so openSession is
        // still called, with the initial -1.
        try {
            schemeParams.transformUrl("message_id")!!.let {
                messageId = it.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shopService = ServiceLocator.getShopService()
        val userCenterService = ServiceLocator.getUserCenterService()
        if (userCenterService != null && shopService != null) {
            if (userCenterService.isLoggedIn()) {
                shopService.openSession(context, messageId, params)
            } else {
                userCenterService.loginWithCallback(context, params, MessageDetailCallback(shopService, context, messageId, params))
            }

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
