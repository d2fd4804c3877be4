/*
 * Wraps InterceptMethod for Lynx in two steps: the provider's invoke() returns the singleton
 * BridgeMethodFactory24, and that factory's invoke(context, callback) constructs a new
 * BridgeMethod24 each time. Neither the provider nor the factory holds state; every instance owns
 * the context and callback it was built with.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.InterceptMethod
import org.json.JSONObject

object BridgeMethodFactoryProvider24 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider24.BridgeMethod24) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod24 {
        return BridgeMethodFactory24
    }

    object BridgeMethodFactory24 : Function2<Context, (Any) -> Unit, BridgeMethod24> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod24 {
            return BridgeMethod24(context, callback)
        }
    }

    class BridgeMethod24(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : InterceptMethod() {

        override fun dispatchResponse(resData: JSONObject) {
            callback.invoke(resData)
        }

        /**
         * Always reports the method as synchronous.
         */
        override fun isSync(): Boolean {
            return true
        }

        override fun getFallbackContext(): Context {
            return LynxBridgeMethods.resolveContext(context)
        }
    }
}
