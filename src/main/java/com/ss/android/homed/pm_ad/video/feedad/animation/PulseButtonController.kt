/*
 * Runs a repeating pulse on a button and a circle behind it as a loop of main-thread messages.
 * start keeps both views weakly, counts the rounds that fit the time limit and posts the first
 * expand message. PulseHandlerCallback plays each step, and the end listeners call back here to
 * post shrink, then reset, then expand again. The views, the active flag and the round count are
 * shared with PulseHandlerCallback.
 */
package com.ss.android.homed.pm_ad.video.feedad.animation

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

object PulseButtonController {

  internal var buttonRef: WeakReference<TextView>? = null
  internal var circleRef: WeakReference<View>? = null
  internal var active = false
  internal var stepCount = 0

  private val handler: Handler = Handler(Looper.getMainLooper(), PulseHandlerCallback)

  internal fun onExpandFinished() {
    sendShrink()
  }

  internal fun onShrinkFinished() {
    sendReset()
  }

  internal fun onResetFinished() {
    sendExpand()
  }

  /**
   * 执行动画直到 maxDurationMillis 时长
   */
  fun start(button: TextView, circleView: View, maxDurationMillis: Long) {
    if (active) {
      return
    }
    active = true
    // countSteps rounds up in 1500 ms steps, so 4000 ms gives 3 rounds; zero or a negative limit
    // gives 0, and start gives up.
    stepCount = countSteps(maxDurationMillis)
    if (stepCount == 0) {
      active = false
      return
    }
    buttonRef = button.weak()
    circleRef = circleView.weak()
    circleView.visibility = View.VISIBLE

    sendExpand()
  }

  /**
   * 停止波纹动画
   */
  fun stop() {
    active = false
    buttonRef = buttonRef.release()
    circleRef = circleRef.release()

    handler.removeCallbacksAndMessages(null)
    stepCount = 0
  }

  private fun sendExpand() = sendMessage(Constants.ACTION_EXPAND)
  private fun sendShrink() = sendMessage(Constants.ACTION_SHRINK)
  private fun sendReset() = sendMessage(Constants.ACTION_RESET)

  private fun sendMessage(action: Int) = handler.sendMessage(Message().apply { what = action })

  private fun countSteps(duration: Long): Int {
    var elapsed = 0L
    var count = 0
    while (elapsed < duration) {
      elapsed += Constants.DELAY_NEXT
      count++
    }
    return count
  }

  private object Constants {
    /**
     * These codes must match the ones in PulseHandlerCallback.Constants.
     */
    const val ACTION_EXPAND = 1
    const val ACTION_SHRINK = 2
    const val ACTION_RESET = 3

    const val DELAY_NEXT = 1500L
  }

  private fun <T> T.weak() = WeakReference(this)

  /** 清空引用并返回 null，供重置字段使用 */
  private fun WeakReference<*>?.release(): Nothing? {
    this?.clear()
    return null
  }
}
