/*
 * Wraps the inherited ForwardDataMethod logic for a Lynx caller. A loaded patch can answer
 * getFallbackContext or dispatchResponse first; otherwise the context and callback given at
 * construction are used.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.web.bridge.method.ForwardDataMethod
import org.json.JSONObject

class LynxBridgeHandler47(private val context: Context, private val callback: (Any) -> Unit) :
    ForwardDataMethod() {

    companion object {
        // Hotfix redirect; a loaded patch may take over the methods below
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getFallbackContext(): Context? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40729)
        if (result.isSupported) {
            return result.result as Context?
        }
        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        // If the patch reports support, returning here means this response object does not reach
        // the callback.
        if (PatchProxy.proxy(arrayOf<Any?>(resData), this, changeQuickRedirect, false, 40730).isSupported) {
            return
        }
        callback.invoke(resData)
    }

    /**
     * Unlike the two methods above, there is no patch check here, so it always returns true.
     */
    override fun isSync(): Boolean {
        return true
    }
}
