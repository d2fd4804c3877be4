/*
 * Finds the impression callback of the BaseActivity behind a context: the context itself, else the
 * base context of one ContextWrapper layer; deeper wrapping or any other context yields null.
 */
package com.evsaria.android.uikit.base

import android.content.Context
import android.content.ContextWrapper

object ContextImpressionResolver {

    @JvmStatic
    fun resolveImpression(context: Context?): com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback? {
        return when (context) {
            is BaseActivity<*> -> {
                context.activityImpression
            }
            is ContextWrapper -> {
                (context.baseContext as? BaseActivity<*>)?.activityImpression
            }
            else -> {
                null
            }
        }
    }
}
