/*
 * Copies selected entries from the hosting context's JSON data back to a web page. The page names
 * keys in "pass_through_key_list", and each usable key found in the provider's object is echoed at
 * the top level of a reply that also holds "code": 1. Any missing input sends a failure instead.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.web.a.h
import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.pi_basemodel.container.JsonDataProvider
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler
import org.json.JSONObject

open class PassThroughKeysMethod : BaseJsBridgeHandler() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handleRequestAsync(webMessage: h?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(webMessage, params), this, patchRedirect, false, 42398).isSupported) {
            return
        }
        super.handleRequestAsync(webMessage, params)
        val requestParams = webMessage?.e
        if (requestParams != null) {
            val keysArray = requestParams.optJSONArray("pass_through_key_list")
            val validKeys = ArrayList<String>()
            // Null or empty entries are skipped, so ["a", "", null] yields just ["a"].
            if (keysArray != null && keysArray.length() > 0) {
                for (i in 0 until keysArray.length()) {
                    val key = optStringAt(keysArray, i)
                    if (!key.isNullOrEmpty()) {
                        validKeys.add(key)
                    }
                }
            }
            // An empty list becomes null here, so a list with no usable key falls through to the
            // failure below.
            val keys = validKeys.takeIf { it.isNotEmpty() }
            if (!keys.isNullOrEmpty()) {
                val jsonData = (context2 as? JsonDataProvider)?.getJsonData()
                if (jsonData != null) {
                    val result = JSONObject()
                    result.put("code", 1)
                    for (key in keys) {
                        // Keys absent from the data are left out rather than sent as null, and a
                        // key named "code" would replace the 1 put above.
                        jsonData.opt(key)?.let {
                            result.put(key, it)
                        }
                    }
                    sendCallback(webMessage?.c, result)
                    return
                }
            }
        }
        sendFailure(webMessage?.c)
    }
}
