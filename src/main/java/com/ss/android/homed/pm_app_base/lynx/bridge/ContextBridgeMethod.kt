/*
 * Subclasses CopyTextMethod to run synchronously, take its fallback context from
 * context.resolveActivity() and pass each response JSONObject unchanged to callback, with no
 * PatchProxy check, unlike ResultContextBridgeMethod.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.CopyTextMethod
import org.json.JSONObject

class ContextBridgeMethod(private val context: Context, private val callback: Function1<Any, Unit>) : CopyTextMethod() {

    override fun getFallbackContext(): Context {
        return context.resolveActivity()
    }

    override fun dispatchResponse(resData: JSONObject) {
        callback.invoke(resData)
    }

    override fun isSync(): Boolean = true

}
