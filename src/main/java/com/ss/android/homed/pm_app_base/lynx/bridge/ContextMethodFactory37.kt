/*
 * Singleton function object whose invoke builds a fresh ContextMethod37 from each given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory37 : (Context, (Any) -> Unit) -> ContextMethod37 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod37 {
        return ContextMethod37(context, callback)
    }
}
