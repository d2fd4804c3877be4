/*
 * Dispatches a call by method name to the matching LynxSeekerManager method, passing the params
 * and callback along. Unknown names are answered by invoking the callback with 3 instead of
 * failing. An exception from a dispatched call is printed and rethrown as a RuntimeException that
 * names the method.
 */
package com.bytedance.ies.xelement

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a

open class `LynxSeekerManager$$MethodInvoker` : a<LynxSeekerManager> {
    override fun invoke(
        node: LynxSeekerManager,
        methodName: String,
        params: ReadableMap,
        callback: Callback
    ) {
        try {
            when (methodName) {
                "boundingClientRect" -> {
                    node.boundingClientRect(params, callback)
                }
                "requestUIInfo" -> {
                    node.requestUIInfo(params, callback)
                }
                "scrollIntoView" -> {
                    // scrollIntoView takes no callback, so nothing answers through it here.
                    node.scrollIntoView(params)
                }
                else -> {
                    callback.invoke(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("invokeMethod error: $methodName\n${e.toString()}")
        }
    }
}
