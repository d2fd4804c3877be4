package com.ss.android.homed.pm_app_base.web.bridge.method

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.web.a.h
import com.ss.android.homed.pm_app_base.web.bridge.request.RequestTask
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler
import org.json.JSONObject

/**
 * Runs a request built from the bridge message and answers it through the callback id.
 */
open class RequestCallbackMethod: BaseJsBridgeHandler() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handleRequestAsync(webMessage: h?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(webMessage, params), this, patchRedirect, false, 42383).isSupported) {
            return
        }
        webMessage?.run {
            // Set before the request starts, because the reply comes later from the task callback
            // rather than from this call.
            j = false
            requestAndReply(e, c)
        }
    }

    private fun requestAndReply(jsonObject: JSONObject?, callbackId: String?) {
        if (PatchProxy.proxy(arrayOf(jsonObject, callbackId), this, patchRedirect, false, 42385).isSupported) {
            return
        }
        // A null payload starts no task and is answered with a failure.
        if (jsonObject != null) {
            RequestTask(jsonObject, callbackId, object : JsonResultCallback{

                override fun onResult(code: Int, jsonObject: JSONObject?) {
                    if (PatchProxy.proxy(arrayOf(code, jsonObject), this, patchRedirect, false, 42382).isSupported) {
                        return
                    }
                    // The result code is not forwarded; only the JSON body reaches the callback, and
                    // a failed request, which has none, is answered with a failure.
                    if (jsonObject != null) {
                        sendCallback(callbackId, jsonObject)
                    } else {
                        sendFailure(callbackId)
                    }
                }
            }).start()
        } else {
            sendFailure(callbackId)
        }
    }
}
