/*
 * Defines the bridge-calling contract, with empty release and initialize defaults, plus a fallback
 * defaultBridge that logs each call and answers with an empty JSONObject.
 */
package com.bytedance.webx.bridge

import com.bytedance.pia.utils.Logger2
import org.json.JSONObject

@Deprecated(message = "legacy usage")
interface PiaWebBridge {
    fun callBridge(url:String,name: String, params: JSONObject, callback: (JSONObject) -> Unit)
    fun release() {
    }

    fun initialize() {
    }

    companion object {
        val defaultBridge: PiaWebBridge = NotImplementedBridge()

        private class NotImplementedBridge : PiaWebBridge {
            override fun callBridge(url:String,name: String, params: JSONObject, callback: (JSONObject) -> Unit) {
                Logger2.d("A not-implemented bridge was called: $name")
                // The callback still runs, so a caller waiting on it gets a reply.
                callback(JSONObject())
            }
        }
    }
}
