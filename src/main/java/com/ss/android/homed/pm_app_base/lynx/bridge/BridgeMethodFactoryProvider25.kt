/*
 * Supplies OpenAppMethod adapters. Calling the provider returns the same factory object every
 * time, and the factory turns a context plus callback into a new BridgeMethod25. Responses are
 * pushed to that callback rather than returned.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenAppMethod
import org.json.JSONObject

object BridgeMethodFactoryProvider25 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider25.BridgeMethod25) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod25 {
        return BridgeMethodFactory25
    }

    /**
     * Holds no fields, so the one shared instance creates independent BridgeMethod25 objects.
     */
    object BridgeMethodFactory25 : Function2<Context, (Any) -> Unit, BridgeMethod25> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod25 {
            return BridgeMethod25(context, callback)
        }
    }

    class BridgeMethod25(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : OpenAppMethod() {

        override fun dispatchResponse(resData: JSONObject) {
            callback.invoke(resData)
        }

        override fun isSync(): Boolean {
            return true
        }

        /**
         * Delegates to LynxBridgeMethods.resolveContext with the stored context.
         */
        override fun getFallbackContext(): Context {
            return LynxBridgeMethods.resolveContext(context)
        }
    }
}
