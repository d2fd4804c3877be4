/*
 * Adapts PassThroughKeysMethod to a given context and result callback. Each response goes straight
 * to the callback, the fallback context is derived from the stored context, and the call reports
 * itself as synchronous.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.web.bridge.method.PassThroughKeysMethod
import org.json.JSONObject

class LynxBridgeMethod21(
    private val context: Context,
    private val callback: (Any) -> Unit
) : PassThroughKeysMethod() {

    override fun getFallbackContext(): Context? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40651)
        // A handled proxy result, which may be null, becomes the context, and resolveActivity is
        // not called.
        if (result.isSupported) {
            return result.result as Context?
        }
        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        // If PatchProxy handles the call, the callback is never invoked for this response.
        if (PatchProxy.proxy(arrayOf<Any>(resData), this, changeQuickRedirect, false, 40652).isSupported) {
            return
        }
        callback.invoke(resData)
    }

    /**
     * This is a constant true that depends on no state or input.
     */
    override fun isSync(): Boolean = true

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
