/*
 * Singleton function object whose invoke builds a fresh ContextMethod39 from each given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory39 : (Context, (Any) -> Unit) -> ContextMethod39 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod39 {
        return ContextMethod39(context, callback)
    }
}
