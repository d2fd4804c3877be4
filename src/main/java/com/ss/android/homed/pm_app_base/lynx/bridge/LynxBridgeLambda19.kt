/*
 * Builds a LynxBridgeMethod19 from a context and a result callback. PatchProxy is consulted first,
 * and the constructor runs only if the proxy does not report the call as supported.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal object LynxBridgeLambda19 : Function2<Context, (Any) -> Unit, LynxBridgeMethod19> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): LynxBridgeMethod19 {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, callback), this, changeQuickRedirect, false, 40647)
        // A supported proxy result is cast and returned in place of a new instance. If that result
        // is null or of another type, the cast throws.
        if (result.isSupported) {
            return result.result as LynxBridgeMethod19
        }
        return LynxBridgeMethod19(context, callback)
    }
}
