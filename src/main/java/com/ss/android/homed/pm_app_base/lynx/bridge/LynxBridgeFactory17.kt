/*
 * Every invoke returns the one LynxBridgeLambda17 singleton, which builds LynxBridgeMethod17 from
 * a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory17 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod17>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod17> = LynxBridgeLambda17
}
