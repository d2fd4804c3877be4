/*
 * Opens the IM conversation list only for a logged-in user. When both the user center and IM
 * services are present, a logged-in user gets the list at once, and anyone else is sent to login
 * with a ConversationLoginCallback that opens the list after login succeeds. The four-argument
 * open defers to the SchemeHandler default, and PatchProxy may take either call first through
 * changeQuickRedirect.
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

class LoggedInConversationHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41528)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41527).isSupported) {
            return
        }
        val userCenterService = ServiceLocator.getUserCenterService()
        val imService = ServiceLocator.getIMService()
        // If either service is missing, the link does nothing: there is no login prompt and no
        // list.
        if (userCenterService != null && imService != null) {
            if (userCenterService.isLoggedIn()) {
                imService.openConversationList(context, params)
            } else {
                // The callback reuses this Context and these log params for the list it opens
                // after login.
                userCenterService.loginWithCallback(context, params, ConversationLoginCallback(imService, context, params))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
