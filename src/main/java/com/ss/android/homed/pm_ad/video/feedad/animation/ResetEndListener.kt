/*
 * Forwards the end of the reset animation set to PulseButtonController, which queues the next
 * expand step and so starts the next round.
 */
package com.ss.android.homed.pm_ad.video.feedad.animation

import android.animation.Animator

internal class ResetEndListener : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) = Unit
  override fun onAnimationEnd(animation: Animator) {
    PulseButtonController.onResetFinished()
  }

  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationRepeat(animation: Animator) = Unit
}
