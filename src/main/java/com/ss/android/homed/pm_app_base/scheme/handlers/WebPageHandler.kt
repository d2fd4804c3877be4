/*
 * Opens an H5 page for a scheme link. It reads display_url from the original URI, adds the
 * caller's log params with LogParams.addToUrl and passes the result to WebRouter.openWebPage. The
 * four-argument open defers to the SchemeHandler default, and PatchProxy may take either call
 * first through changeQuickRedirect.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.web.WebRouter

class WebPageHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?, adLogParams: IADLogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params, adLogParams), this, changeQuickRedirect,
                false, 41537)
            .isSupported) {
            return
        }
        super.open(context, schemeParams, params, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, params: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(context, schemeParams, params), this, changeQuickRedirect,
                false, 41536).isSupported) {
            return
        }
        // A null original URI yields a null url, which TextUtils.isEmpty treats like an empty one,
        // so no page opens.
        val uri = schemeParams.getOriginalUri()
        // display_url is read straight from the URI's query rather than through transformUrl,
        // which the other handlers use for their keys.
        val url = uri?.getQueryParameter("display_url")
        if (!TextUtils.isEmpty(url)) {
            // The value returned by addToUrl goes to openWebPage as its last argument, with an
            // empty string as the middle one.
            val logParams = LogParams.addToUrl(url, params)
            // 打开 h5 页面
            WebRouter.getInstance().openWebPage(context, "", logParams)

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
