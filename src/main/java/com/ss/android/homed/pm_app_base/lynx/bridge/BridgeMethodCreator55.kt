/*
 * Singleton function object; each call builds a new BridgeMethodImpl55 wrapping the given context
 * and callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeMethodCreator55 : (Context, (Any) -> Unit) -> BridgeMethodImpl55 {
    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethodImpl55 {
        return BridgeMethodImpl55(context, callback)
    }
}
