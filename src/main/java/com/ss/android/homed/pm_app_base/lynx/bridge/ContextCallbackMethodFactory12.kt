/*
 * Builds a new ContextCallbackMethod12 on each call. As a Function2 singleton, it can be passed
 * wherever a two-argument builder taking a context and a callback is expected.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ContextCallbackMethodFactory12 : Function2<Context, ((Any) -> Unit), ContextCallbackMethod12> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: ((Any) -> Unit)): ContextCallbackMethod12 {
        val proxy = PatchProxy.proxy(arrayOf(context, callback), this, changeQuickRedirect, false, 40626)

        if (proxy.isSupported) {
            // When PatchProxy reports isSupported, proxy.result is returned, cast to the method
            // type, and no new instance is built.
            return proxy.result as ContextCallbackMethod12
        }

        return ContextCallbackMethod12(context, callback)
    }
}
