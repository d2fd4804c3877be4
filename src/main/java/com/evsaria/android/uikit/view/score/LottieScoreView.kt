/*
 * Shows one star as either a static image or a Lottie animation, stacked in a FrameLayout with
 * only one of them visible at a time. The owning layout calls setResources to give the star its
 * target score and drawables, optionally calls setLottieAnimation, then calls setCurrentScore on
 * each score change. setCurrentScore compares the score with the target and routes to
 * updateVisibility. The animator listener switches back to the image once the animation ends or is
 * cancelled.
 */
package com.evsaria.android.uikit.view.score

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.max

class LottieScoreView: FrameLayout {
    var mTargetScore = 0
    private var selectedRes = 0
    private var unselectedRes = 0
    private var animationRes = 0
    /**
     * Starts at -1, and scores are clamped to 0 or more, so the first setCurrentScore call always
     * updates the view.
     */
    private var currentScore = -1

    @JvmField
    var lottieView: LottieAnimationView? = LottieAnimationView(context)
    @JvmField
    var imageView: ImageView? = ImageView(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        lottieView?.visibility = View.GONE
        addView(lottieView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        imageView?.visibility = View.VISIBLE
    }

    fun setResources(targetScore: Int, selectedRes: Int, unselectedRes: Int) {
        this.mTargetScore = targetScore
        this.selectedRes = selectedRes
        this.unselectedRes = unselectedRes
    }

    fun setLottieAnimation(folder: String?, res: Int) {
        val view = lottieView ?: return
        if (!folder.isNullOrBlank()) {
            view.setImageAssetsFolder(folder)
        }
        animationRes = res
        view.setAnimation(res)
        // Whether the animation ends or is cancelled, the star goes back to its image view, which
        // updateVisibility has already set to the selected drawable.
        view.addAnimatorListener(object: AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lottieView?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                lottieView?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 设置当前现在的Score, 仅当Score变化时显示相应的动画
     * @param score
     * @param needAnimate 是否播放动画?
     */
    fun setCurrentScore(score: Int, needAnimate: Boolean) {
        // Negative scores are clamped to 0, which leaves every star unselected.
        val maxScore = max(0, score)
        // Repeating the current score does nothing and does not replay the animation.
        if (currentScore == maxScore) {
            return
        }
        currentScore = maxScore
        // Cancelling fires onAnimationCancel, which restores the image view before the branches
        // below set the final state.
        if (lottieView?.isAnimating == true) {
            lottieView?.cancelAnimation()
        }
        // Example with five stars and a score of 3: stars 1 and 2 take the greater branch and show
        // selected, star 3 matches and may animate, and stars 4 and 5 show unselected.
        if (maxScore == mTargetScore) {
            if (needAnimate) {
                if (animationRes == 0) { //not set animation resource
                    updateVisibility(false, true)
                } else {
                    // If starting the animation throws, the star falls back to the selected static
                    // image.
                    try {
                        //start animation
                        updateVisibility(true)
                    } catch (e: Exception) {
                        updateVisibility(false, true)
                    }
                }
            } else {
                // staticImage的selectedRes
                updateVisibility(false, true)
            }
        } else if (maxScore > mTargetScore) {
            // staticImage的selectedRes
            updateVisibility(false, true)
        } else { // maxScore < targetScore
            // staticImage的unselectedRes
            updateVisibility(false, false)
        }
    }

    private fun updateVisibility(isLottie: Boolean, isSelected: Boolean = false) {
        if (isLottie) {
            // The selected drawable is set under the animation so it is already in place when the
            // listener swaps back.
            imageView?.let {
                it.visibility = View.GONE
                it.setImageResource(selectedRes)
            }
            lottieView?.let {
                it.visibility = View.VISIBLE
                it.playAnimation()
            }
        } else {
            imageView?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(if (isSelected) selectedRes else unselectedRes)
            }
            lottieView?.let {
                if (it.isAnimating) {
                    it.cancelAnimation()
                }
                it.visibility = View.GONE
            }
        }
    }

}
