/*
 * Handles a bridge call that sets the host's header and footer visibility from two boolean flags
 * in the request data. The reply is always a success, whether or not the data parsed or the
 * context could act on it.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.web.a.h
import com.ss.android.homed.pi_basemodel.container.ViewVisibilityController
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler
import org.json.JSONObject

class NativeBarStyleMethod: BaseJsBridgeHandler(){

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handleRequestAsync(webMessage: h?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(webMessage, params), this, patchRedirect, false, 42534).isSupported) {
            return
        }
        super.handleRequestAsync(webMessage, params)
        val data = getResponseData(webMessage)
        if (data != null){
            // Absent keys read as false, so an empty object passes false to both setters.
            val forbidBackGesture: Boolean = data.optBoolean("forbid_back_gesture", false)
            val hideNativeBar: Boolean = data.optBoolean("hide_native_bar", false)
            val context = context2
            // Contexts that are not a ViewVisibilityController ignore the flags.
            if (context is ViewVisibilityController) {
                context.setHeaderVisible(forbidBackGesture)
                context.setFooterVisible(hideNativeBar)
            }
        }
        sendSuccess(webMessage?.c)
    }
}
