/*
 * Reuses SearchKeywordMethod on the Lynx side. The fallback context comes from resolveActivity on
 * the held context, and every response JSON is forwarded unchanged to the callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.SearchKeywordMethod
import org.json.JSONObject

class BridgeMethod34 constructor(
    private val context: Context,
    private val callback: (Any) -> Unit
) : SearchKeywordMethod() {

    override fun getFallbackContext(): Context {
        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        return callback.invoke(resData)
    }

    /**
     * Always reports this method as synchronous to the base class.
     */
    override fun isSync(): Boolean {
        return true
    }
}
