/*
 * Returns the same ContextCallbackMethodFactory12 singleton on every invoke, typed as a Function0
 * that yields a two-argument builder.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextCallbackMethodFactoryProvider12 : Function0<Function2<Context, ((Any) -> Unit), ContextCallbackMethod12>> {

    override fun invoke() = ContextCallbackMethodFactory12
}
