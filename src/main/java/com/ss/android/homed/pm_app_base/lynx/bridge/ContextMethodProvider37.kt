/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory37 object, never a
 * new factory.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider37 : () -> ((Context, (Any) -> Unit) -> ContextMethod37) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod37 {
        return ContextMethodFactory37
    }
}
