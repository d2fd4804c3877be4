/*
 * Plugs the inherited PageDataMethod behaviour into a Lynx caller. getFallbackContext and
 * dispatchResponse each let a loaded patch answer first, then fall back to the context and
 * callback passed at construction.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.web.bridge.method.PageDataMethod
import org.json.JSONObject

class LynxBridgeHandler44(private val context: Context, private val callback: (Any) -> Unit) :
    PageDataMethod() {

    companion object {
        // Hotfix redirect; a loaded patch may take over the methods below
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getFallbackContext(): Context? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40720)
        if (result.isSupported) {
            return result.result as Context?
        }
        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        // If a patch reports the call as handled, this early return means the callback never
        // receives this response.
        if (PatchProxy.proxy(arrayOf<Any?>(resData), this, changeQuickRedirect, false, 40721).isSupported) {
            return
        }
        callback.invoke(resData)
    }

    /**
     * There is no PatchProxy check here, so this returns true on every call.
     */
    override fun isSync(): Boolean {
        return true
    }
}
