/*
 * Singleton function object whose invoke builds a fresh ContextMethod4 from each given context and
 * callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory4 : (Context, (Any) -> Unit) -> ContextMethod4 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod4 {
        return ContextMethod4(context, callback)
    }
}
