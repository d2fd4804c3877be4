/*
 * Defines how a scheme handler opens a destination from parsed scheme parameters and optional
 * logging parameters, with a second overload that also carries ad logging parameters.
 */
package com.ss.android.homed.pm_app_base.scheme.handler

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams

/**
 * 参数：
 * @schemeParams scheme 参数
 * @logParams 埋点参数
 */
interface SchemeHandler {

    fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?)

    /**
     * The default drops adLogParams and calls the three-argument open. A class whose
     * three-argument open forwards here must also override this one, or the two calls loop.
     */
    fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?, adLogParams: IADLogParams?) {
        open(context, schemeParams, logParams)
    }
}
