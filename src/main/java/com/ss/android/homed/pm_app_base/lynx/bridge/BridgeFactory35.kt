/*
 * Zero-argument function that always returns the BridgeCreator35 singleton, which then builds
 * BridgeMethod35 instances.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeFactory35: () -> ((Context, (Any) -> Unit) -> BridgeMethod35) {

    override fun invoke(): ((Context, (Any) -> Unit) -> BridgeMethod35) {
        return BridgeCreator35
    }
}
