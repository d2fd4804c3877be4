/*
 * Singleton function that builds a new BridgeMethod33 from a context and a response callback on
 * each call.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context

object BridgeCreator33: (Context, (Any) -> Unit) -> BridgeMethod33 {

    override fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod33 {
        return BridgeMethod33(context, callback)
    }
}
