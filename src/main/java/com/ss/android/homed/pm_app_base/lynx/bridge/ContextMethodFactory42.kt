/*
 * Singleton function object whose invoke builds a fresh ContextMethod42 from each given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory42 : (Context, (Any) -> Unit) -> ContextMethod42 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod42 {
        return ContextMethod42(context, callback)
    }
}
