/*
 * Every invoke returns the one LynxBridgeLambda2 singleton, which builds LynxBridgeMethod2 from a
 * context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory2 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod2>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod2> = LynxBridgeLambda2
}
