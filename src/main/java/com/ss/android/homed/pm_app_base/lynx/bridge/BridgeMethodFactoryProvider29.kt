/*
 * Turns AdDeepLinkMethod into a callback-driven bridge method. Provider invoke() gives
 * BridgeMethodFactory29, whose invoke(context, callback) builds a new BridgeMethod29 per call.
 * Results flow from dispatchResponse to the callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.AdDeepLinkMethod
import org.json.JSONObject

object BridgeMethodFactoryProvider29 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider29.BridgeMethod29) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod29 {
        return BridgeMethodFactory29
    }

    /**
     * Implements Function2 explicitly so it can be returned where a (Context, (Any) -> Unit) ->
     * BridgeMethod29 is expected.
     */
    object BridgeMethodFactory29 : Function2<Context, (Any) -> Unit, BridgeMethod29> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod29 {
            return BridgeMethod29(context, callback)
        }
    }

    class BridgeMethod29(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : AdDeepLinkMethod() {

        override fun dispatchResponse(resData: JSONObject) {
            callback.invoke(resData)
        }

        override fun isSync(): Boolean {
            return true
        }

        /**
         * Defers to LynxBridgeMethods.resolveContext.
         */
        override fun getFallbackContext(): Context {
            return LynxBridgeMethods.resolveContext(context)
        }
    }
}
