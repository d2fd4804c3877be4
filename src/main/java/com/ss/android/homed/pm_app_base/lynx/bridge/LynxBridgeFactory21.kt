/*
 * Every invoke returns the one LynxBridgeLambda21 singleton, which builds LynxBridgeMethod21 from
 * a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory21 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod21>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod21> = LynxBridgeLambda21
}
