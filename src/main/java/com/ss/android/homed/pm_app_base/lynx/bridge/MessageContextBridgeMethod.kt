/*
 * Subclasses ShowDialogMethod to run synchronously, sending its fallback context and its responses
 * through the constructor's context and callback. Each override first consults PatchProxy and
 * skips its own body when the result reports isSupported.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.web.bridge.method.ShowDialogMethod
import org.json.JSONObject

class MessageContextBridgeMethod(private val context: Context, private val callback: Function1<Any, Unit>) :
    ShowDialogMethod() {

    override fun getFallbackContext(): Context {
        // A supported result replaces context.resolveActivity() as the fallback context and must
        // be a Context.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40615)
        if (result.isSupported) {
            return result.result as Context
        }
        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        // When this is supported, resData is dropped here and callback never runs.
        if (PatchProxy.proxy(arrayOf<Any?>(resData), this, changeQuickRedirect, false, 40616).isSupported) {
            return
        }
        callback.invoke(resData)
    }

    override fun isSync(): Boolean = true

    companion object {
        /**
         * Lives in the companion, so one value serves every instance's PatchProxy calls.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
