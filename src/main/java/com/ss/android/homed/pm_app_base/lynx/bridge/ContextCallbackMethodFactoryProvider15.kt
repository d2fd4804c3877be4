/*
 * Returns the same ContextCallbackMethodFactory15 singleton on every invoke, typed as a Function0
 * that yields a two-argument builder.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextCallbackMethodFactoryProvider15 : Function0<Function2<Context, ((Any) -> Unit), ContextCallbackMethod15>> {

    override fun invoke() = ContextCallbackMethodFactory15
}
