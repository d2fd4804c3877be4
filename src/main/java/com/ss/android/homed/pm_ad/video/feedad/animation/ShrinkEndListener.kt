/*
 * Forwards the end of the shrink animation set to PulseButtonController, which then queues the
 * reset step; the other callbacks do nothing.
 */
package com.ss.android.homed.pm_ad.video.feedad.animation

import android.animation.Animator

internal class ShrinkEndListener : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) = Unit
  override fun onAnimationEnd(animation: Animator) {
    PulseButtonController.onShrinkFinished()
  }

  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationRepeat(animation: Animator) = Unit
}
