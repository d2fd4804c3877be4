/*
 * Dispatches script calls to LynxLottieView by name: the name maps to an index, then the index to
 * the method. Unknown names get callback code 3. An exception from any method is printed and
 * rethrown as a RuntimeException naming the method. scrollIntoView is the only call made without
 * the callback.
 */
package com.bytedance.ies.xelement

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a

open class `LynxLottieView$$MethodInvoker` : a<LynxLottieView> {

  override fun invoke(ui: LynxLottieView, method: String, params: ReadableMap, callback: Callback) {

    try {
      val id = when (method) {
        "play" -> 0
        "pause" -> 1
        "resume" -> 2
        "stop" -> 3
        "getDuration" -> 4
        "isAnimating" -> 5
        "listenAnimationUpdate" -> 6
        "boundingClientRect" -> 7
        "requestUIInfo" -> 8
        "scrollIntoView" -> 9
        else -> -1
      }
      // The indices only link the two whens, so a new method needs an entry in both.
      when (id) {
        0 -> ui.play(params, callback)
        1 -> ui.pause(params, callback)
        2 -> ui.resume(params, callback)
        3 -> ui.stop(params, callback)
        4 -> ui.getDuration(params, callback)
        5 -> ui.isAnimating(params, callback)
        6 -> ui.listenAnimationUpdate(params, callback)
        7 -> ui.boundingClientRect(params, callback)
        8 -> ui.requestUIInfo(params, callback)
        9 -> ui.scrollIntoView(params)
        else -> callback.invoke(3)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      throw RuntimeException("invokeMethod error: ${method}\n${e.toString()}");
    }
  }
}
