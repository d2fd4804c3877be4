/*
 * Singleton function object whose invoke builds a fresh ContextMethod40 from each given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodFactory40 : (Context, (Any) -> Unit) -> ContextMethod40 {
    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod40 {
        return ContextMethod40(context, callback)
    }
}
