/*
 * Builds a ContextCallbackMethod16 from a context and a result callback. PatchProxy gets the first
 * chance to supply the object, and the constructor runs only if it declines.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal object LynxBridgeLambda16 : Function2<Context, (Any) -> Unit, ContextCallbackMethod16> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: (Any) -> Unit): ContextCallbackMethod16 {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, callback), this, changeQuickRedirect, false, 40638)
        // When the proxy reports isSupported, its result is cast and returned and no new instance
        // is built. A null result or one of another type makes the cast throw.
        if (result.isSupported) {
            return result.result as ContextCallbackMethod16
        }
        return ContextCallbackMethod16(context, callback)
    }
}
