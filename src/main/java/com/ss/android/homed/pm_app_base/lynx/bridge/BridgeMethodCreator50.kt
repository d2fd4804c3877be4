/*
 * Singleton function object; each call builds a new BridgeMethodImpl50 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator50 : (Context, (Any) -> Unit) -> BridgeMethodImpl50 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl50 {
        return BridgeMethodImpl50(context, callback)
    }
}
