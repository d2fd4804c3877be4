/*
 * Singleton supplier whose invoke always returns the shared ContextMethodFactory40 object, never a
 * new factory.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextMethodProvider40 : () -> ((Context, (Any) -> Unit) -> ContextMethod40) {
    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod40 {
        return ContextMethodFactory40
    }
}
