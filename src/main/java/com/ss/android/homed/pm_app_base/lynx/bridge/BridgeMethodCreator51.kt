/*
 * Singleton function object; each call builds a new BridgeMethodImpl51 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator51 : (Context, (Any) -> Unit) -> BridgeMethodImpl51 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl51 {
        return BridgeMethodImpl51(context, callback)
    }
}
