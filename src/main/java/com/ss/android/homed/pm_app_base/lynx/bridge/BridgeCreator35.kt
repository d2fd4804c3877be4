/*
 * Singleton function that builds a new BridgeMethod35 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator35: (Context, (Any) -> Unit) -> BridgeMethod35 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod35 {
        return BridgeMethod35(context, callback)
    }
}
