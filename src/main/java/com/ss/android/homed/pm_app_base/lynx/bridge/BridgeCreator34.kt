/*
 * Singleton function that builds a new BridgeMethod34 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator34: (Context, (Any) -> Unit) -> BridgeMethod34 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod34 {
        return BridgeMethod34(context, callback)
    }
}
