/*
 * Every invoke returns the one LynxBridgeLambda19 singleton, which builds LynxBridgeMethod19 from
 * a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory19 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod19>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod19> = LynxBridgeLambda19
}
