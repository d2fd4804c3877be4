/*
 * Builds ReturnUrlMethod adapters on demand. Invoking the provider yields the shared factory
 * object, and calling that factory with a context and callback yields a fresh BridgeMethod23. Each
 * instance keeps its own context and callback, so separate instances share no state.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.ReturnUrlMethod
import org.json.JSONObject

object BridgeMethodFactoryProvider23 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider23.BridgeMethod23) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod23 {
        return BridgeMethodFactory23
    }

    object BridgeMethodFactory23 : Function2<Context, (Any) -> Unit, BridgeMethod23> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod23 {
            return BridgeMethod23(context, callback)
        }
    }

    class BridgeMethod23(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : ReturnUrlMethod() {

        /**
         * Forwards resData unchanged to the callback; the JSONObject reaches it typed as Any.
         */
        override fun dispatchResponse(resData: JSONObject) {
            callback.invoke(resData)
        }

        override fun isSync(): Boolean {
            return true
        }

        override fun getFallbackContext(): Context {
            return LynxBridgeMethods.resolveContext(context)
        }
    }
}
