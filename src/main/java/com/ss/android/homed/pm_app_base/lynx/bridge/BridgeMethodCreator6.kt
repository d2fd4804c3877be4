/*
 * Singleton function object; each call builds a new BridgeMethodImpl6 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator6 : (Context, (Any) -> Unit) -> BridgeMethodImpl6 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl6 {
        return BridgeMethodImpl6(context, callback)
    }
}
