/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory38 object, never a
 * new factory.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider38 : () -> ((Context, (Any) -> Unit) -> ContextMethod38) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod38 {
        return ContextMethodFactory38
    }
}
