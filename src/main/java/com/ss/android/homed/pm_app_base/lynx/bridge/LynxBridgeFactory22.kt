/*
 * Every invoke returns the one LynxBridgeLambda22 singleton, which builds LynxBridgeMethod22 from
 * a context and a callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeFactory22 : Function0<Function2<Context, (Any) -> Unit, LynxBridgeMethod22>> {

    override fun invoke(): Function2<Context, (Any) -> Unit, LynxBridgeMethod22> = LynxBridgeLambda22
}
