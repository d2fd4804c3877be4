/*
 * Function object that builds a LynxBridgeHandler5 from a Context and a callback. A PatchProxy
 * result marked as supported is returned in place of a new handler.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object LynxBridgeCreator5 : (Context, (Any) -> Unit) -> LynxBridgeHandler5 {

    // Hotfix redirect; a loaded patch may take over invoke()
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): LynxBridgeHandler5 {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, callback), this, changeQuickRedirect, false, 40605)
        if (result.isSupported) {
            return result.result as LynxBridgeHandler5
        }
        // The default path returns a new handler per call, bound to exactly the arguments given.
        return LynxBridgeHandler5(context, callback)
    }
}
