/*
 * Static entry point that hands impression lookup to ContextImpressionResolver and returns its
 * result unchanged.
 */
package com.evsaria.android.uikit.base

import android.content.Context

object ImpressionHelper {

    @JvmStatic
    fun getImpression(context: Context?): com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback? {
        return ContextImpressionResolver.resolveImpression(context)
    }
}
