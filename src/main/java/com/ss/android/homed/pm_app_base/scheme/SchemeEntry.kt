/*
 * Public entry point for opening a URI; it delegates to SchemeRouteFacade and returns the
 * SchemeParams it yields, or null.
 */
package com.ss.android.homed.pm_app_base.scheme

import android.content.Context
import android.net.Uri

import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams

import kotlin.jvm.JvmStatic

object SchemeEntry {
    /**
     * Lets Java callers omit the trailing log parameters, which then default to null.
     */
    @JvmStatic
    @JvmOverloads
    fun open(context: Context,
            uri:Uri?,
            extraLogParams:ILogParams?=null,
            adLogParams:IADLogParams?=null):SchemeParams?{
        return SchemeRouteFacade.route(context,uri,extraLogParams,adLogParams)
    }
}
