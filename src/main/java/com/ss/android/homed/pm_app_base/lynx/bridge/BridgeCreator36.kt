/*
 * Singleton function that builds a new BridgeMethod36 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator36: (Context, (Any) -> Unit) -> BridgeMethod36 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod36 {
        return BridgeMethod36(context, callback)
    }
}
