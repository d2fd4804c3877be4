/*
 * Routes a named call to a UIFilterImage: boundingClientRect, scrollIntoView and requestUIInfo
 * reach the image, and an unknown name sends 3 to the callback.
 */
package com.ss.android.homed.lynx.view.image

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a

/**
 * 按方法名把调用分发给 UIFilterImage
 */
open class `UIFilterImage$$MethodInvoker` : a<UIFilterImage> {
    override fun invoke(image: UIFilterImage?, method: String?, params: ReadableMap?, callback: Callback?) {
        try {
            // The !! on method, image and callback turns a null into an exception that the catch
            // below handles.
            when (method!!) {
                "boundingClientRect" -> {
                    image!!.boundingClientRect(params, callback)
                }
                "scrollIntoView" -> {
                    image!!.scrollIntoView(params)
                }
                "requestUIInfo" -> {
                    image!!.requestUIInfo(params, callback)
                }
                else -> {
                    // 没有匹配的方法
                    callback!!.invoke(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            // Every failure, including a null callback on an unknown name, leaves as a
            // RuntimeException naming the method.
            throw RuntimeException("invokeMethod error: $method\n" + e.toString())
        }
    }
}
