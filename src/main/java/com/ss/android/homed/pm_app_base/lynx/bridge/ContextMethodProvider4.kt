/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory4 object, never a
 * new one.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider4 : () -> ((Context, (Any) -> Unit) -> ContextMethod4) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod4 {
        return ContextMethodFactory4
    }
}
