/*
 * Singleton function object; each call builds a new BridgeMethodImpl53 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator53 : (Context, (Any) -> Unit) -> BridgeMethodImpl53 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl53 {
        return BridgeMethodImpl53(context, callback)
    }
}
