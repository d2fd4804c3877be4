/*
 * Singleton function that builds a new BridgeMethod3 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator3: (Context, (Any) -> Unit) -> BridgeMethod3 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod3 {
        return BridgeMethod3(context, callback)
    }
}
