/*
 * Adapts NetworkInfoMethod for Lynx: each response goes to the supplied callback, and the method
 * reports itself synchronous.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.NetworkInfoMethod
import org.json.JSONObject

class BridgeMethod3(
        private val context: Context,
	private val callback: (Any) -> Unit
) : NetworkInfoMethod() {

        override fun dispatchResponse(resData: JSONObject) {
		callback.invoke(resData)
	}

        override fun isSync(): Boolean {
		return true
	}

        /**
         * Context comes from LynxBridgeMethods.resolveContext applied to the constructor's
         * context.
         */
        override fun getFallbackContext(): Context {
		return LynxBridgeMethods.resolveContext(context)
	}
}
