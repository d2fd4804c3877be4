/*
 * Creates PlatformLoginMethod2 adapters through a chain: provider invoke() returns
 * BridgeMethodFactory27, and each factory call creates a BridgeMethod27 bound to one context and
 * one callback.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.pm_app_base.web.bridge.method.PlatformLoginMethod2
import org.json.JSONObject

object BridgeMethodFactoryProvider27 : () -> ((Context, (Any) -> Unit) -> BridgeMethodFactoryProvider27.BridgeMethod27) {
    override fun invoke(): (Context, (Any) -> Unit) -> BridgeMethod27 {
        return BridgeMethodFactory27
    }

    object BridgeMethodFactory27 : Function2<Context, (Any) -> Unit, BridgeMethod27> {
        override operator fun invoke(context: Context, callback: (Any) -> Unit): BridgeMethod27 {
            return BridgeMethod27(context, callback)
        }
    }

    /**
     * Overrides only response delivery, sync mode and fallback context; everything else comes from
     * PlatformLoginMethod2.
     */
    class BridgeMethod27(
        private val context: Context,
        private val callback: (Any) -> Unit
    ) : PlatformLoginMethod2() {

        /**
         * Passes resData straight to the callback without wrapping it.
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
