/*
 * Drives the digg control, which is a static image, a Lottie animation shown in its place and an
 * optional count label. An animated digg plays Lottie, and a listener swaps the views and blocks
 * clicks while the animation runs. Without animation, the final state is applied at once. The
 * listener is registered once in init, so each controller wraps its own set of views.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.homed.format.CountFormatHelper

class InteractDiggController(
    val diggTextView: TextView?,
    val diggImageView: ImageView,
    val diggLottieView: LottieAnimationView
) {
    /**
     * Registering here ties the start and end handling to every playAnimation call on
     * diggLottieView.
     */
    init {
        diggLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Sets the image to selected whatever state was requested; updateDiggState starts the
            // animation only when isDigg is true.
            override fun onAnimationEnd(animation: Animator) {
                diggLottieView.visibility = View.INVISIBLE
                diggImageView.setSelected(true)
                diggImageView.setVisibility(View.VISIBLE)
                diggImageView.setClickable(true)
                diggTextView?.run {
                    setClickable(true)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            // Hides the image and turns off clicks on both the image and the label, so taps are
            // ignored while the animation plays.
            override fun onAnimationStart(animation: Animator) {
                diggLottieView.visibility = View.VISIBLE
                diggImageView.visibility = View.INVISIBLE
                diggImageView.isClickable = false
                diggTextView?.run {
                    setClickable(false)
                }
            }
        })
    }

    /**
     * needAnim matters only when isDigg is true. An undigg or a non-animated digg sets the
     * selection to isDigg directly and re-enables clicks.
     */
    fun updateDiggState(isDigg: Boolean, needAnim: Boolean) {
        if (isDigg && needAnim) {
            diggLottieView.visibility = View.VISIBLE
            diggLottieView.playAnimation()
        } else {
            diggLottieView.visibility = View.INVISIBLE
            diggImageView.setVisibility(View.VISIBLE)
            diggImageView.setSelected(isDigg)
            diggImageView.setClickable(true)
            diggTextView?.run {
                setClickable(true)
            }
        }
    }

    /**
     * The formatted text is always written, even for zero. A count of 0 then hides the label with
     * INVISIBLE, which keeps its layout space.
     */
    fun setDiggCountText(count: Int) {
        diggTextView?.text = CountFormatHelper.formatCount(count)
        if (count == 0) {
            diggTextView?.visibility = View.INVISIBLE
        } else {
            diggTextView?.visibility = View.VISIBLE
        }
    }
}
