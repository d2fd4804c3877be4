/*
 * Singleton function object; each call builds a new BridgeMethodImpl52 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator52 : (Context, (Any) -> Unit) -> BridgeMethodImpl52 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl52 {
        return BridgeMethodImpl52(context, callback)
    }
}
