/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory42 object, never a
 * new factory.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider42 : () -> ((Context, (Any) -> Unit) -> ContextMethod42) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod42 {
        return ContextMethodFactory42
    }
}
