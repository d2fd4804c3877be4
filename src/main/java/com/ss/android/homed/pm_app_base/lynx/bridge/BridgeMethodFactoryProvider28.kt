/*
 * Produces OpenSchemeMethod adapters for Lynx. The provider yields a shared stateless factory, and
 * each factory call constructs a new BridgeMethod28 from a context and a callback. The adapter
 * delivers responses to the callback, always reports itself synchronous, and resolves its fallback
 * context through LynxBridgeMethods.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenSchemeMethod
import org.json.JSONObject

object BridgeMethodFactoryProvider28 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider28.BridgeMethod28) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod28 {
        return BridgeMethodFactory28
    }

    object BridgeMethodFactory28 : Function2<Context, (Any) -> Unit, BridgeMethod28> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod28 {
            return BridgeMethod28(context, callback)
        }
    }

    /**
     * context is read only by getFallbackContext, and callback only by dispatchResponse.
     */
    class BridgeMethod28(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : OpenSchemeMethod() {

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
