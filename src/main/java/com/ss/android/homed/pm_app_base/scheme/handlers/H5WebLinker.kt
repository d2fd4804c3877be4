/*
 * Opens a scheme as a web page through WebRouter.openWebPageWithLog and keeps ad logging. The
 * three-argument open forwards to the four-argument one with null ad params, the reverse of
 * H5CzjzWebLinker.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.web.WebRouter

class H5WebLinker : SchemeHandler {
    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        open(context,schemeParams,logParams,null)
    }

    override fun open(
        context: Context?,
        schemeParams: SchemeParams,
        logParams: ILogParams?,
        adLogParams: IADLogParams?
    ) {
        val schemeString = schemeParams.toString()
        if (schemeString.isNullOrBlank()) return
        val finalSchemeString = LogParams.addToUrl(schemeString, logParams)
        // logParams is used twice: it is merged into the URL and also passed as its own argument
        // next to adLogParams. The second argument is an empty string.
        WebRouter.getInstance().openWebPageWithLog(context, "", finalSchemeString,logParams, adLogParams)
    }
}
