/*
 * Singleton function that builds a new BridgeMethod32 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator32: (Context, (Any) -> Unit) -> BridgeMethod32 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod32 {
        return BridgeMethod32(context, callback)
    }
}
