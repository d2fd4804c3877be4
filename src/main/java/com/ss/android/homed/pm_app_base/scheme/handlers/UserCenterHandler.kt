/*
 * Starts login through the user center service's loginWithCallback, passing the link's log params
 * and a null listener. schemeParams is ignored, and the call is dropped when the service is
 * absent. The four-argument open defers to the SchemeHandler default, and PatchProxy may take
 * either call first through changeQuickRedirect.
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

/**
 * @Description 拉起登录，不带回调
 */
class UserCenterHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41518)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41517).isSupported) {
            return
        }
        // isLoggedIn is not checked here, so what happens for a user who is already logged in is
        // up to loginWithCallback.
        ServiceLocator.getUserCenterService()?.loginWithCallback(context, params, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
