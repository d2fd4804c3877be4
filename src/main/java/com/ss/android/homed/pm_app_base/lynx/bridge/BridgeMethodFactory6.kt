/*
 * No-argument function object that returns the shared BridgeMethodCreator6 singleton, never a new
 * instance.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

internal object BridgeMethodFactory6 : () -> BridgeMethodCreator6 {
    override fun invoke() = BridgeMethodCreator6
}
