/*
 * Builds a new ContextCallbackMethod14 on each call. As a Function2 singleton, it can be passed
 * wherever a two-argument builder taking a context and a callback is expected.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ContextCallbackMethodFactory14 : Function2<Context, ((Any) -> Unit), ContextCallbackMethod14> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(context: Context, callback: ((Any) -> Unit)): ContextCallbackMethod14 {
        val proxy = PatchProxy.proxy(arrayOf(context, callback), this, changeQuickRedirect, false, 40632)

        if (proxy.isSupported) {
            // When PatchProxy reports isSupported, proxy.result is returned, cast to the method
            // type, and no new instance is built.
            return proxy.result as ContextCallbackMethod14
        }

        return ContextCallbackMethod14(context, callback)
    }
}
