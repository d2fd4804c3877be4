/*
 * Singleton factory that turns a Context and a callback into a LynxBridgeHandler44. PatchProxy is
 * consulted first, and a supported patch result replaces the normal construction.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object LynxBridgeCreator44 : (Context, (Any) -> Unit) -> LynxBridgeHandler44{

    // Hotfix redirect; a loaded patch may take over invoke()
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): LynxBridgeHandler44 {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, callback), this, changeQuickRedirect, false, 40722)
        if (result.isSupported) {
            return result.result as LynxBridgeHandler44
        }
        // This is the unpatched path, and it creates a new handler on every invocation, so callers
        // never share state.
        return LynxBridgeHandler44(context, callback)
    }
}
