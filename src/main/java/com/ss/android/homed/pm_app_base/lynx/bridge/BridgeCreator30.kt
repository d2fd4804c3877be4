/*
 * Singleton function that builds a new BridgeMethod30 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator30: (Context, (Any) -> Unit) -> BridgeMethod30 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod30 {
        return BridgeMethod30(context, callback)
    }
}
