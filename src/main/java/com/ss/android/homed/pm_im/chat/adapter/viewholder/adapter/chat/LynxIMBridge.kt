/*
 * A Lynx bridge with module name "im" and two Lynx methods. One sends a message through the
 * IMDelegate taken from the bridge params' delegate, and the other saves data onto the UIMessage
 * held in params.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.content.Context
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.ReadableMap
import com.ss.android.homed.lynx.bridge.LynxCommonBridge
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import org.json.JSONObject

class LynxIMBridge(context: Context, bridgeParams: Any?) : LynxCommonBridge(context, bridgeParams) {

    companion object {
        @JvmStatic
        val ModuleName: String = "im"
    }

    @LynxMethod
    fun sendMessage(params: ReadableMap?) {

        params?.let {
            val messageType = it.getInt("messageType")
            // The content map is turned into a JSON string. Nothing is sent if the map is absent,
            // and a missing delegate also drops the message.
            val content = it.getMap("content")?.let {
                JSONObject(it.toHashMap()).toString()
            }

            content?.let { getIMDelegate()?.sendContent(messageType, it) }
        }
    }

    @LynxMethod
    fun saveDerivedData(params: ReadableMap?) {
        params?.let {
            getIMUIMessage()?.extras = it.toHashMap()
        }
    }

    private fun getIMUIMessage(): UIMessage? {
        return mBridgeParams?.params?.let {
            (it as? UIMessage)
        }
    }

    private fun getIMDelegate(): IMDelegate? {
        return mBridgeParams?.delegate?.let {
            (it as? IMDelegate)
        }
    }
}
