/*
 * Slides a block image across this layout from left to right in bursts, driven by main-thread
 * messages. startAnimation works out how many cycles fit the time limit and posts an expand
 * message. Each expand runs one 400 ms slide. Its end listener posts a shrink message after a gap
 * or a rest, and that message posts the next expand. A cycle is two slides 300 ms apart followed
 * by a 1000 ms rest, and stopAnimation clears the pending messages and the state.
 */
package com.ss.android.homed.pm_ad.video.feedad.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ss.android.homed.pm_ad.R
import com.evsaria.android.uikit.utils.UIUtils

/**
 * 方块从左至右周期性滑过的动画视图。
 */
class SleekAnimView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  var running = false
  var remainingCycles = 0
  var cycleCount = 0
  val pulsesPerCycle = 2
  val pulseDuration = 400L
  private val gapDuration = 300L
  /**
   * A cycle has 2 × 400 + 1 × 300 = 1100 ms of sliding.
   */
  private val cycleLength = pulseDuration * pulsesPerCycle + gapDuration * (pulsesPerCycle - 1)
  val restDelay = 1000L
  private var currentAnimator: Animator? = null

  /**
   * The width is read once on first use and reused for every later slide.
   */
  private val widthLazy = lazy { measuredWidth }

  private val handler = Handler(Looper.getMainLooper()) { msg ->
    if (remainingCycles <= 0) {
      running = false
      stopAnimation()
      return@Handler false
    }
    when (msg.what) {
      Constants.ACTION_EXPAND -> {
        cycleCount++
        val arrowView = findViewById<ImageView>(R.id.block)!!
        arrowView.visibility = View.VISIBLE
        val view = findViewById<ImageView>(R.id.block)!!
        view.x = -UIUtils.dpToPx(14).toFloat()
        // The block travels from 14 dp left of the edge to 14 dp past the cached width.
        val animator = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.block),
          "translationX",
          -UIUtils.dpToPx(14).toFloat(),
          cachedWidth.toFloat() + UIUtils.dpToPx(14).toFloat()
        )
        animator.duration = pulseDuration
        animator.addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {

          }

          override fun onAnimationEnd(animation: Animator) {
            // stopAnimation clears currentAnimator, so an animator that ends after stop, or one
            // that has been replaced, posts nothing.
            if (animation !== currentAnimator) return
            val view = findViewById<ImageView>(R.id.block)!!
            view.x = -UIUtils.dpToPx(14).toFloat()
            // With two slides per cycle, the first slide waits 300 ms. The second slide ends the
            // cycle, counts one cycle down and waits 1000 ms.
            if (cycleCount < pulsesPerCycle) {
              sendShrinkDelayed(gapDuration)
            } else {
              remainingCycles--
              cycleCount = 0
              sendShrinkDelayed(restDelay)
            }
          }

          override fun onAnimationCancel(animation: Animator) {

          }

          override fun onAnimationRepeat(animation: Animator) {

          }
        })
        currentAnimator = animator
        animator.start()
      }
      Constants.ACTION_SHRINK -> {
        sendExpandDelayed(0L)
      }
    }
    false
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_feed_ad_hand_v, this, true)
  }

  /** 启动动画，maxDurationMs 为最大运行时长（毫秒） */
  fun startAnimation(maxDurationMs: Long) {
    if (running) {
      return
    }
    running = true
    remainingCycles = countCycles(maxDurationMs)
    if (remainingCycles == 0) {
      running = false
      return
    }
    sendExpandDelayed(0L)
  }

  private fun sendExpandDelayed(delay: Long) {
    handler.sendMessageDelayed(Message().apply { what = Constants.ACTION_EXPAND }, delay)
  }

  private fun sendShrinkDelayed(delay: Long) {
    handler.sendMessageDelayed(Message().apply { what = Constants.ACTION_SHRINK }, delay)
  }

  private fun countCycles(duration: Long): Int {
    var elapsed = 0L
    var count = 0
    while (elapsed < duration) {
      // Each cycle counts 1100 + 1000 = 2100 ms, rounded up, so 5000 ms gives 3 cycles; zero or a
      // negative limit gives 0.
      elapsed += cycleLength + restDelay
      count++
    }
    return count
  }

  /** 停止动画并重置状态 */
  fun stopAnimation() {
    running = false
    remainingCycles = 0
    cycleCount = 0
    currentAnimator = null
    handler.removeCallbacksAndMessages(null)
  }

  private val cachedWidth
    get() = widthLazy.value

  private object Constants {
    const val ACTION_EXPAND = 1
    const val ACTION_SHRINK = 2
  }

  companion object
}
