/*
 * Returns the LynxBridgeCreator47 singleton itself as the factory, so no new factory is created
 * per call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeProvider47 : () -> (Context, (Any) -> Unit) -> LynxBridgeHandler47 {

    override fun invoke(): (Context, (Any) -> Unit) -> LynxBridgeHandler47 {
        return LynxBridgeCreator47
    }
}
