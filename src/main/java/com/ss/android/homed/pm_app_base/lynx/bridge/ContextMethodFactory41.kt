/*
 * Singleton function object whose invoke builds a fresh ContextMethod41 from each given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory41 : (Context, (Any) -> Unit) -> ContextMethod41 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod41 {
        return ContextMethod41(context, callback)
    }
}
