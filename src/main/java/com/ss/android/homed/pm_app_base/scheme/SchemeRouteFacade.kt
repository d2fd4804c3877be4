/*
 * Passes the URI and both log parameter objects unchanged to SchemeRouter.route, adds no logic of
 * its own, and returns that result.
 */
package com.ss.android.homed.pm_app_base.scheme

import android.content.Context
import android.net.Uri

import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams

object SchemeRouteFacade {
    @JvmStatic
    fun route(context: Context,
            uri: Uri?,
            extraLogParams: ILogParams?,
            adLogParams: IADLogParams?): SchemeParams? {
        return SchemeRouter.route(context,uri,extraLogParams,adLogParams)

    }
}
