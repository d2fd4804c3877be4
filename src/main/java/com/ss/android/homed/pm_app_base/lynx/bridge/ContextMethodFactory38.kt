/*
 * Singleton function object whose invoke builds a fresh ContextMethod38 from each given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory38 : (Context, (Any) -> Unit) -> ContextMethod38 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod38 {
        return ContextMethod38(context, callback)
    }
}
