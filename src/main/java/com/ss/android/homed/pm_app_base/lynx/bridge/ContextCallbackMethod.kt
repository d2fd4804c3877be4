/*
 * Adapts GetLoginInfoMethod so response JSON reaches a caller-supplied callback, the fallback
 * context comes from the given context, and isSync is always true. getFallbackContext and
 * dispatchResponse first return early when PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.web.bridge.method.GetLoginInfoMethod
import org.json.JSONObject

class ContextCallbackMethod(
    private val context: Context,
    private val callback: (Any) -> Unit
) : GetLoginInfoMethod() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getFallbackContext(): Context? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40591)

        if (proxy.isSupported) {
            // A null intercepted result makes this non-null cast throw.
            return proxy.result as Context
        }

        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        val proxy = PatchProxy.proxy(arrayOf(resData), this, changeQuickRedirect, false, 40592)

        if (proxy.isSupported) {
            return
        }

        // An intercepted call returns before this line, so the callback is never reached.
        callback.invoke(resData)
    }

    override fun isSync() = true
}
