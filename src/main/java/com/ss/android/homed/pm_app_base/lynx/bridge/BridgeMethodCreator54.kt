/*
 * Singleton function object; each call builds a new BridgeMethodImpl54 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator54 : (Context, (Any) -> Unit) -> BridgeMethodImpl54 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl54 {
        return BridgeMethodImpl54(context, callback)
    }
}
