/*
 * Builds a LynxBridgeMethod17 from a context and a result callback. PatchProxy is consulted first,
 * and the constructor runs only if the proxy does not report the call as supported.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal object LynxBridgeLambda17 : Function2<Context, (Any) -> Unit, LynxBridgeMethod17> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): LynxBridgeMethod17 {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, callback), this, changeQuickRedirect, false, 40641)
        // A supported proxy result is cast and returned in place of a new instance. If that result
        // is null or of another type, the cast throws.
        if (result.isSupported) {
            return result.result as LynxBridgeMethod17
        }
        return LynxBridgeMethod17(context, callback)
    }
}
