/*
 * Zero-argument supplier that returns the ContextCallbackFactory singleton, so every call yields
 * the same factory object, not a new one.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object ContextCallbackFactoryProvider : Function0<Function2<Context, @ParameterName(name = "callback") Function1<Any, Unit>, ContextBridgeMethod>> {

    override fun invoke(): Function2<Context, @ParameterName(name = "callback") Function1<Any, Unit>, ContextBridgeMethod> {
        return ContextCallbackFactory
    }
}
