/*
 * Opens the IM conversation list for a scheme link without checking login state. Each open first
 * offers the call to PatchProxy through changeQuickRedirect and returns early when PatchProxy
 * reports isSupported, and the four-argument open defers to the SchemeHandler default. Unlike
 * LoggedInConversationHandler, no login is requested, so the IM service gets the call whatever the
 * user's state.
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

class ConversationListHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41523)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        // schemeParams is never read, so query values on the link have no effect here.
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41522).isSupported) {
            return
        }
        // The link's log params go with the list; nothing happens if the IM service is absent.
        ServiceLocator.getIMService()?.openConversationList(context, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
