/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory39 object, never a
 * new factory.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider39 : () -> ((Context, (Any) -> Unit) -> ContextMethod39) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod39 {
        return ContextMethodFactory39
    }
}
