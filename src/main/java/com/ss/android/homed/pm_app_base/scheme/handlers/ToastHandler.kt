/*
 * Shows the link's text value as a toast through ToastUtils.showToast, with no navigation. The
 * four-argument open defers to the SchemeHandler default. Each open first offers the call to
 * PatchProxy through changeQuickRedirect and returns early when PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.uikit.toast.ToastUtils

class ToastHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41525)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41524).isSupported) {
            return
        }
        val text = schemeParams.transformUrl(KEY_TEXT)
        // Null, empty or whitespace-only text such as "  " shows no toast. Any other value goes to
        // showToast untrimmed, together with the given Context.
        if (!text.isNullOrBlank()) {
            ToastUtils.showToast(context, text)
        }
    }

    companion object {
        private const val KEY_TEXT = "text"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
