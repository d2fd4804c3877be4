/*
 * Opens IM history for a numeric user_id through the IM service. The four-argument open goes
 * through the interface default to the three-argument one, so ad params are dropped.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.service.ServiceLocator

class ImHistoryLinker : SchemeHandler {
    override fun open(
        context: Context?,
        schemeParams: SchemeParams,
        logParams: ILogParams?,
        adLogParams: IADLogParams?
    ) {
        super.open(context, schemeParams, logParams, adLogParams)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        val uid: String? = schemeParams.transformUrl("user_id")
        // A missing or non-numeric user_id becomes -1. Like zero or any negative id, it opens
        // nothing.
        val userId: Long = uid?.toLongOrNull() ?: -1L
        if(userId > 0L){
            ServiceLocator.getIMService()?.openHistoryIM(context, userId, logParams)
        }
    }
}
