/*
 * Singleton function that builds a new BridgeMethod31 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator31: (Context, (Any) -> Unit) -> BridgeMethod31 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod31 {
        return BridgeMethod31(context, callback)
    }
}
