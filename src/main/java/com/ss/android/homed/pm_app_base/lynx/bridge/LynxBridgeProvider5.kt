/*
 * Supplies the LynxBridgeCreator5 singleton as a factory, so every call gives the same object.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeProvider5 : () -> (Context, (Any) -> Unit) -> LynxBridgeHandler5 {

    override fun invoke(): (Context, (Any) -> Unit) -> LynxBridgeHandler5 {
        return LynxBridgeCreator5
    }
}
