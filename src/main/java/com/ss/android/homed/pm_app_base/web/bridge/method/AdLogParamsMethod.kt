/*
 * Answers a web page's bridge call with ad log parameters taken from the hosting context. When the
 * context implements AdLogParamsProvider and builds a non-null value, the reply carries code 1 and
 * that value under "data"; otherwise a plain success is sent.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.web.a.h
import com.ss.android.homed.pi_basemodel.container.AdLogParamsProvider
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler
import org.json.JSONObject

open class AdLogParamsMethod : BaseJsBridgeHandler() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handleRequestAsync(webMessage: h?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(webMessage, params), this, patchRedirect, false, 42392).isSupported) {
            return
        }
        super.handleRequestAsync(webMessage, params)
        val bridgeParam = (context2 as? AdLogParamsProvider)?.getAdLogParams()?.build()
        // A missing provider or a null build still counts as success, not failure.
        if (bridgeParam != null) {
            val result = JSONObject()
            result.put("code", 1)
            result.put("data", bridgeParam)
            sendCallback(webMessage?.c, result)
        } else {
            sendSuccess(webMessage?.c)
        }
    }
}
