/*
 * Singleton factory building a LynxBridgeHandler49 for a given Context and callback. If a patch
 * handles the PatchProxy check, the patch's result is cast and returned instead.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object LynxBridgeCreator49 : (Context, (Any) -> Unit) -> LynxBridgeHandler49 {

    // Hotfix redirect; a loaded patch may take over invoke()
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): LynxBridgeHandler49 {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, callback), this, changeQuickRedirect, false, 40737)
        if (result.isSupported) {
            return result.result as LynxBridgeHandler49
        }
        // Without a patch, each invocation constructs a separate handler, so callers never receive
        // a shared instance.
        return LynxBridgeHandler49(context, callback)
    }
}
