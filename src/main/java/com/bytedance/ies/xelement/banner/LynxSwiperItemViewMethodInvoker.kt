/*
 * Maps a method name sent to a LynxSwiperItemView onto the UI's own call. Two of these calls
 * answer through the callback, and scrollIntoView answers through none.
 */
package com.bytedance.ies.xelement.banner

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a

open class `LynxSwiperItemView$$MethodInvoker` : a<LynxSwiperItemView> {
    override fun invoke(swiperItemUI: LynxSwiperItemView,
                        methodName: String,
                        params: ReadableMap,
                        callback: Callback) {
        try {
            when (methodName) {
                "boundingClientRect" -> {
                    swiperItemUI.boundingClientRect(params, callback)
                }
                "requestUIInfo" -> {
                    swiperItemUI.requestUIInfo(params, callback)
                }
                "scrollIntoView" -> {
                    swiperItemUI.scrollIntoView(params)
                }
                else -> {
                    // An unknown method name is answered with the code 3 and does not throw.
                    callback.invoke(3)
                }
            }
        } catch (e: Exception) {
            // The exception is printed and then rethrown, so the caller still sees the failure.
            e.printStackTrace()
            // The original exception goes into the message as text and is not attached as the
            // cause.
            throw RuntimeException("invokeMethod error: $methodName\n$e")
        }
    }
}
