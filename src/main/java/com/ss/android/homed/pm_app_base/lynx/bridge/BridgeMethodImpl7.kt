/*
 * Subclass of CloseWindowMethod that takes its fallback context from context.resolveActivity() and
 * whose isSync always returns true.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.CloseWindowMethod
import org.json.JSONObject

class BridgeMethodImpl7(
    private val context: Context,
    private val callback: (Any) -> Unit
) : CloseWindowMethod() {

    override fun getFallbackContext(): Context? {
        return context.resolveActivity()
    }

    override fun isSync(): Boolean {
        return true
    }

    /**
     * Each response goes unchanged to the callback, typed as Any, so receivers must cast it back
     * to JSONObject.
     */
    override fun dispatchResponse(resData: JSONObject) {
        callback.invoke(resData)
    }
}
