/*
 * Supplies the LynxBridgeCreator44 singleton as a factory function, so each call yields the same
 * instance.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

internal object LynxBridgeProvider44 : () -> (Context, (Any) -> Unit) -> LynxBridgeHandler44 {

    override fun invoke(): (Context, (Any) -> Unit) -> LynxBridgeHandler44 {
        return LynxBridgeCreator44
    }
}
