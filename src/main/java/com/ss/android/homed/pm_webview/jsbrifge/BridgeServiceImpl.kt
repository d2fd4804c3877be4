/*
 * Supplies the bridge SDK's configuration objects and runs its setup. initBridgeConfig builds a
 * config from the DEBUG constant, fixed flags and a BridgeMonitorLogger, and initBridgeLazyConfig
 * returns a default-built one. initBridgeSDK makes its setup calls only once, guarded by isInit,
 * and reportErrorInfo only logs. Each method first returns PatchProxy's result when the call is
 * reported as supported.
 */
package com.ss.android.homed.pm_webview.jsbrifge

import android.util.Log
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sdk.bridge.api.BridgeService
import com.bytedance.sdk.bridge.j
import com.bytedance.sdk.bridge.js.a_2
import com.bytedance.sdk.bridge.js.auth.g
import com.evsaria.android.utils.constants.ConstantsHM

class BridgeServiceImpl : BridgeService {

    /**
     * The flag is volatile so that a write on one thread is seen by later callers on other
     * threads; once it is true, initBridgeSDK returns early.
     */
    @Volatile
    private var isInit = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun initBridgeConfig(): com.bytedance.sdk.bridge.b {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64419).let {
            if (it.isSupported)
                return it.result as com.bytedance.sdk.bridge.b
        }
        return com.bytedance.sdk.bridge.b.a()
            .a(ConstantsHM.DEBUG)
            .b(true)
            .c(false)
            .d(false)
            .a(BridgeMonitorLogger())
            .a()
    }

    override fun initBridgeLazyConfig(): com.bytedance.sdk.bridge.d {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64420).let { return if (it.isSupported) it.result as com.bytedance.sdk.bridge.d else com.bytedance.sdk.bridge.d.a().a() }
    }

    override fun initBridgeSDK() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64418).isSupported) {
            return
        }
        Log.d("BridgeServiceImpl", "initBridgeSDK: ")
        if (isInit) {
            return
        }
        // The flag is set before the setup calls, so if one of them throws, later calls will not
        // retry.
        isInit = true
        Log.d("BridgeServiceImpl", "initBridgeSDK2")
        com.bytedance.sdk.bridge.js.b.a.a.a(true)
        com.bytedance.sdk.bridge.js.b.a.a.a().add(com.bytedance.sdk.bridge.js.auth.b.a)
        a_2.b_3.a(com.bytedance.sdk.bridge.js.auth.c.a().a(g.a() as com.bytedance.sdk.bridge.auth.c) as j<String>)
    }

    override fun reportErrorInfo(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg), this, changeQuickRedirect, false, 64417).isSupported) {
            return
        }
        // The tag argument is not logged; only msg appears, under a fixed tag.
        Log.e("BridgeServiceImpl", "reportErrorInfo: $msg")
    }
}
