/*
 * Every invoke returns the one LynxBridgeLambda20 singleton, which builds LynxBridgeMethod20 from
 * a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory20 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod20>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod20> = LynxBridgeLambda20
}
