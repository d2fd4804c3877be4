/*
 * Forwards the end of the expand animation set to PulseButtonController, which then queues the
 * shrink step; the other callbacks do nothing.
 */
package com.ss.android.homed.pm_ad.video.feedad.animation

import android.animation.Animator

internal class ExpandEndListener : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) = Unit
  override fun onAnimationEnd(animation: Animator) {
    PulseButtonController.onExpandFinished()
  }

  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationRepeat(animation: Animator) = Unit
}
