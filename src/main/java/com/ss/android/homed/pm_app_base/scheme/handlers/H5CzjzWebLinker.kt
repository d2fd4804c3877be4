/*
 * Opens a scheme as a web page through WebRouter.openCzjzPage. Both overloads end in the
 * three-argument open, because the four-argument one calls the interface default, and that default
 * drops adLogParams.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.web.WebRouter

class H5CzjzWebLinker : SchemeHandler {

    override fun open(
        context: Context?,
        schemeParams: SchemeParams,
        logParams: ILogParams?,
        adLogParams: IADLogParams?
    ) {
        super.open(context, schemeParams, logParams, adLogParams)
    }

    override fun open(
        context: Context?,
        schemeParams: SchemeParams,
        logParams: ILogParams?
    ) {
        val schemeString = schemeParams.toString()
        // A blank scheme returns early. Otherwise log params are appended to the URL, and an empty
        // string goes in as openCzjzPage's second argument.
        if (schemeString.isNullOrBlank()) return
        val finalSchemeString = LogParams.addToUrl(schemeString, logParams)
        WebRouter.getInstance().openCzjzPage(context, "", finalSchemeString)
    }
}
