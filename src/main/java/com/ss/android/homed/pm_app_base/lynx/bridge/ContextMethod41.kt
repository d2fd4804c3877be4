/*
 * Adapts ImpressionLogMethod for the lynx bridge: it reports itself synchronous and takes its
 * fallback context from context.resolveActivity().
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.ImpressionLogMethod
import org.json.JSONObject

internal class ContextMethod41(
    private val context: Context,
    private val callback: (Any) -> Unit
) : ImpressionLogMethod() {
    override fun getFallbackContext(): Context? {
        return context.resolveActivity()
    }

    override fun isSync(): Boolean {
        return true
    }

    /**
     * Hands resData unchanged to callback, which accepts it typed as Any.
     */
    override fun dispatchResponse(resData: JSONObject) {
        callback(resData)
    }
}
