/*
 * Returns the LynxBridgeCreator43 singleton as a factory, so every call gives the same object.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeProvider43 : () -> (Context, (Any) -> Unit) -> ContextMethod43 {

    override fun invoke(): (Context, (Any) -> Unit) -> ContextMethod43 {
        return LynxBridgeCreator43
    }
}
