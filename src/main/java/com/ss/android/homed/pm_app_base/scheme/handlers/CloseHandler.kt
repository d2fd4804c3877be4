/*
 * Closes something tied to the caller's Context through CloseUtils.close when a scheme link
 * arrives. Each open overload first offers the call to PatchProxy with the static
 * changeQuickRedirect and skips its own body when PatchProxy reports isSupported. The
 * four-argument overload defers to the SchemeHandler default, and the three-argument overload does
 * the closing.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.evsaria.android.utils.common.CloseUtils

class CloseHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41532)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41531).isSupported) {
            return
        }
        // A null Context means no close call at all, and schemeParams and params are never read.
        context?.let {
            CloseUtils.close(it)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
