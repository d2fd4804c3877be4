/*
 * Builds a ContextMethod43 from a Context and a result callback, acting as a singleton function
 * object. A loaded patch that reports itself as supported supplies the instance instead.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal object LynxBridgeCreator43 : (Context, (Any) -> Unit) -> ContextMethod43 {

    // Hotfix redirect; a loaded patch may take over invoke()
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): ContextMethod43 {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, callback), this, changeQuickRedirect, false, 40719)
        if (result.isSupported) {
            return result.result as ContextMethod43
        }
        // Without a patch, each call constructs a fresh ContextMethod43, so separate callers never
        // share one.
        return ContextMethod43(context, callback)
    }
}
