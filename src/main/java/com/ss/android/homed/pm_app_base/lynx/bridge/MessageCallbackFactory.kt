/*
 * Singleton Function2 that builds a MessageContextBridgeMethod from a context and a callback, and
 * is handed out by MessageCallbackFactoryProvider.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object MessageCallbackFactory : Function2<Context, @ParameterName(name = "callback") Function1<Any, Unit>, MessageContextBridgeMethod> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(
        context: Context, callback: Function1<Any, Unit>
    ): MessageContextBridgeMethod {
        // The PatchProxy result wins when isSupported is set and must then be a
        // MessageContextBridgeMethod, else the cast throws. Otherwise each call builds a fresh
        // instance.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, callback), this, changeQuickRedirect, false, 40617)
        if (result.isSupported) {
            return result.result as MessageContextBridgeMethod
        }
        return MessageContextBridgeMethod(context, callback)
    }
}
