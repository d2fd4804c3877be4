/*
 * Exposes close and showToast to Lynx pages, each posting its work to the front of the main thread
 * queue and first offering it to an optional BridgeInterceptor taken from LynxCommonBridgeParams.
 * When the interceptor returns true, the default action of finishing the Activity or showing a
 * toast is skipped.
 */
package com.ss.android.homed.lynx.bridge

import android.app.Activity
import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.uikit.toast.ToastUtils

open class LynxCommonBridge(context: Context, bridgeParams: Any?) : LynxModule(context, bridgeParams) {

    // 拦截器
    @JvmField
    val mInterceptor: BridgeInterceptor?

    open val mBridgeParams: LynxCommonBridgeParams? =
        bridgeParams as? LynxCommonBridgeParams

    init {
        // Any bridgeParams that is not a LynxCommonBridgeParams leaves the interceptor null, so
        // both methods always fall through to their defaults.
        mInterceptor = (bridgeParams as? LynxCommonBridgeParams)?.interceptor
    }

    /**
     * Lynx close 的规范：
     *  1. 关闭当前 Activity
     *  2. 不返回任何值
     */
    @LynxMethod
    fun close() {
        // A supported patch proxy result replaces the whole method body.
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37504).isSupported){
            return;
        }
        ThreadFacade.runOnMainThreadAtFront {
            if(PatchProxy.proxy(arrayOf(), null, null, false, 37501).isSupported){
                return@runOnMainThreadAtFront;
            }
            // If mContext is not an Activity, nothing is finished and no error is raised.
            if (mInterceptor?.interceptClose() == true) return@runOnMainThreadAtFront
            (mContext as? Activity)?.finish()
        }
    }

    @LynxMethod
    fun showToast(text: String?) {
        if(PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 37503).isSupported){
            return;
        }
        ThreadFacade.runOnMainThreadAtFront {
            if(PatchProxy.proxy(arrayOf(), null, null, false, 37502).isSupported){
                return@runOnMainThreadAtFront;
            }
            if (mInterceptor?.interceptToast(text) == true) return@runOnMainThreadAtFront
            ToastUtils.showToast(mContext, text)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val NAME = "LynxCommonBridge"

        @JvmStatic
        fun getNAME(): String {
            // Returns the constant unless a supported patch proxy result overrides it.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37500)
            if(result.isSupported){
                return result.result as String;
            }
            return NAME;
        }
    }
}
