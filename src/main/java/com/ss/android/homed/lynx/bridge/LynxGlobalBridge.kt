/*
 * Gives Lynx pages a single generic call entry. It forwards a named event, together with the
 * "data" map from params, to LynxInitializer.dispatchEvent, and passes back whatever the handler
 * produces through the optional callback. The response is converted by type before the callback
 * runs: a JSONObject goes through toMap and then a.a, a Map goes through a.a, and anything else is
 * sent as its string.
 */
package com.ss.android.homed.lynx.bridge

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.jsbridge.a
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.ss.android.homed.lynx.LynxInitializer
import com.evsaria.android.utils.toMap
import com.evsaria.android.utils.constants.ConstantsHM
import org.json.JSONObject

class LynxGlobalBridge(val context: Context, val obj: Any?) : LynxModule(context, obj) {

    @LynxMethod
    fun call(bridgeName: String, params: ReadableMap? = null, callback: Callback? = null) {
        if(PatchProxy.proxy(arrayOf(bridgeName, params, callback), this, changeQuickRedirect, false, 37511).isSupported){
            return;
        }
        try {
            println(
                "bridgeName: $bridgeName params: ${params ?: ""} context: ${
                    context.javaClass.name
                }"
            )
            // A blank name ends the call without ever invoking the callback.
            if (bridgeName.isBlank()) return
            // A null params sends null as the data map.
            LynxInitializer.dispatchEvent(context, bridgeName, params?.getMap("data")) { resData ->
                if(PatchProxy.proxy(arrayOf(resData), null, null, false, 37510).isSupported){
                    return@dispatchEvent;
                }
                if (resData is JSONObject) {
                    callback?.invoke(a.a(resData.toMap()))
                } else if (resData is Map<*, *>) {
                    callback?.invoke(
                        try {
                            a.a(resData)
                        } catch (e: Exception) {
                            resData.toString()
                        }
                    )
                } else {
                    callback?.invoke(resData.toString())
                }
            }
        } catch (e: Throwable) {
            // Errors are only printed unless ConstantsHM.DEBUG is true, in which case they are
            // rethrown to the caller.
            e.printStackTrace()
            if (ConstantsHM.DEBUG) {
                throw e
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
