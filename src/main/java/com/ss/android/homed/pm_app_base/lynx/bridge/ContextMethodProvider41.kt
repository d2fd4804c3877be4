/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory41 object, never a
 * new factory.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider41 : () -> ((Context, (Any) -> Unit) -> ContextMethod41) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod41 {
        return ContextMethodFactory41
    }
}
