/*
 * Every invoke returns the one LynxBridgeLambda18 singleton, which builds LynxBridgeMethod18 from
 * a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory18 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod18>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod18> = LynxBridgeLambda18
}
