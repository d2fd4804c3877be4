/*
 * Plays one step of the pulse loop for each message the controller posts on the main looper.
 * Expand grows the button to 1.1 while a growing circle fades out. Shrink takes the button to 0.9
 * and the circle back to zero. Reset returns the button to 1 and snaps the circle to scale 0 and
 * full alpha. Each step's end listener calls back into PulseButtonController to post the next
 * step.
 */
package com.ss.android.homed.pm_ad.video.feedad.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Message
import android.view.animation.LinearInterpolator

internal object PulseHandlerCallback : Handler.Callback {
  /**
   * Handles the given [Message].
   * Return true if no further handling is desired
   */
  override fun handleMessage(msg: Message): Boolean {
    // A message that arrives once the round count is spent, or after stop, ends the loop instead
    // of animating.
    if (PulseButtonController.stepCount <= 0) {
      PulseButtonController.active = false
      PulseButtonController.stop()
      return false
    }

    // Both views are held weakly, so either may be null here.
    val button = PulseButtonController.buttonRef?.get()
    val circle = PulseButtonController.circleRef?.get()
    when (msg.what) {
      Constants.ACTION_EXPAND -> {
        val scaleUpX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.1f)
        val scaleUpY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.1f)
        val scaleInitX = ObjectAnimator.ofFloat(circle, "scaleX", 0f, 1f)
        val scaleInitY = ObjectAnimator.ofFloat(circle, "scaleY", 0f, 1f)
        val scaleAlpha = ObjectAnimator.ofFloat(circle, "alpha", 0.5f, 0f)
        AnimatorSet().apply {
          duration = Constants.DURATION_ANIM
          interpolator = LinearInterpolator()
          addListener(ExpandEndListener())
          playTogether(scaleUpX, scaleUpY, scaleAlpha, scaleInitX, scaleInitY)
          start()
        }
      }

      Constants.ACTION_SHRINK -> {
        val scaleDownX = ObjectAnimator.ofFloat(button, "scaleX", 1.1f, 0.9f)
        val scaleDownY = ObjectAnimator.ofFloat(button, "scaleY", 1.1f, 0.9f)
        val scaleToX = ObjectAnimator.ofFloat(circle, "scaleX", 1f, 0f)
        val scaleToY = ObjectAnimator.ofFloat(circle, "scaleY", 1f, 0f)
        val scaleAlpha = ObjectAnimator.ofFloat(circle, "alpha", 0F, 0F)
        AnimatorSet().apply {
          duration = Constants.DURATION_ANIM
          interpolator = LinearInterpolator()
          addListener(ShrinkEndListener())
          playTogether(scaleDownX, scaleDownY, scaleAlpha, scaleToX, scaleToY)
          start()
        }
      }

      Constants.ACTION_RESET -> {
        // The count drops only in the reset step. With 3 rounds, the third reset brings it to 0,
        // and the next expand message stops the loop.
        PulseButtonController.stepCount -= 1
        val scaleUpX = ObjectAnimator.ofFloat(button, "scaleX", 0.9f, 1F)
        val scaleUpY = ObjectAnimator.ofFloat(button, "scaleY", 0.9f, 1F)
        AnimatorSet().apply {
          duration = Constants.DURATION_ANIM
          interpolator = LinearInterpolator()
          addListener(ResetEndListener())
          playTogether(scaleUpX, scaleUpY)
          start()
        }

        circle?.apply {
          scaleX = 0F
          scaleY = 0F
          alpha = 1F
        }
      }
    }
    return false
  }

  private object Constants {
    const val ACTION_EXPAND = 1
    const val ACTION_SHRINK = 2
    const val ACTION_RESET = 3

    const val DURATION_ANIM = 500L
  }
}
