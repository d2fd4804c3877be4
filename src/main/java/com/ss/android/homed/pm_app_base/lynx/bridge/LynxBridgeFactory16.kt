/*
 * Every invoke returns the one LynxBridgeLambda16 singleton, which builds ContextCallbackMethod16
 * from a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory16 : Function0<Function2<Context, (Any) -> Unit, ContextCallbackMethod16>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, ContextCallbackMethod16> = LynxBridgeLambda16
}
