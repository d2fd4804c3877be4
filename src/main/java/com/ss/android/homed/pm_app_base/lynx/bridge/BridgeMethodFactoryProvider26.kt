/*
 * Exposes LoginStatusMethod as a Lynx bridge method through a provider, a singleton factory and
 * the adapter class itself. Provider invoke() hands back BridgeMethodFactory26; calling it with a
 * context and callback builds a new BridgeMethod26, whose results are sent to that callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.LoginStatusMethod
import org.json.JSONObject

object BridgeMethodFactoryProvider26 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider26.BridgeMethod26) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod26 {
        return BridgeMethodFactory26
    }

    object BridgeMethodFactory26 : Function2<Context, (Any) -> Unit, BridgeMethod26> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod26 {
            return BridgeMethod26(context, callback)
        }
    }

    class BridgeMethod26(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : LoginStatusMethod() {

        override fun dispatchResponse(resData: JSONObject) {
            callback.invoke(resData)
        }

        /**
         * Returns true unconditionally, marking this adapter as synchronous.
         */
        override fun isSync(): Boolean {
            return true
        }

        override fun getFallbackContext(): Context {
            return LynxBridgeMethods.resolveContext(context)
        }
    }
}
