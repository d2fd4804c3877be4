/*
 * Draws one star of the score row with its label, a default image, a selected image and a Lottie
 * selection animation, all chosen by its position. updateStarState must run first: it fixes the
 * position, shows the label and default image, and attaches a listener that hides the static image
 * while the animation plays. setScoreAnimated then repaints the star on every score change and
 * highlights it only when the score matches its position.
 */
package com.ss.android.homed.pm_im.chat.score.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.textview.SSTextView

class ServiceScoreStarView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Asset folder passed to Lottie only for the animations of the two rightmost stars.
     */
    private val imageFolder = "service_score/"

    /**
     * 星星图片，从左到右默认显示图片
     */
    private val starImages = arrayOf(
        R.drawable.im_star_1,
        R.drawable.im_star_2,
        R.drawable.im_star_3,
        R.drawable.im_star_4,
        R.drawable.im_star_5
    )

    /**
     * 选中的星星图片
     */
    @JvmField
    val selectedStarImages = arrayOf(
        R.drawable.im_star_1_selected,
        R.drawable.im_star_2_selected,
        R.drawable.im_star_3_selected,
        R.drawable.im_star_4_selected,
        R.drawable.im_star_5_selected
    )

    /**
     * 选中动画
     */
    private val starAnimations = arrayOf(
        R.raw.im_animation_star_1,
        R.raw.im_animation_star_2,
        R.raw.im_animation_star_3,
        R.raw.im_animation_star_4,
        R.raw.im_animation_star_5
    )

    /**
     * 评价文案
     */
    private val scoreLabels = arrayOf(
        "很不满",
        "不满意",
        "一般",
        "满意",
        "很满意"
    )

    var mPosition: Int = 0 // 0-4
    /**
     * Last score passed to setScoreAnimated; starting at -1 makes the first call with any other
     * score repaint the star.
     */
    var mCurrentScore = -1 // 当前状态
    @JvmField
    var animationView: LottieAnimationView? = null
    @JvmField
    var starImageView: ImageView? = null
    private var labelView: SSTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.im_view_service_score_star, this, true)
        animationView = findViewById(R.id.lav_star_selected)
        starImageView = findViewById(R.id.iv_star_normal)
        labelView = findViewById(R.id.stv_label_score)
    }


    /**
     * 初始化星星的位置、文案和选中动画
     */
    fun updateStarState(index: Int) {
        // 初始化为默认状态
        mPosition = when {
            // Clamped to 0..4 so the image, label and selected-image lookups stay in bounds; for
            // example -2 gives 0 and 7 gives 4.
            index < 0 -> 0
            index > 4 -> 4
            else -> index
        }
        labelView?.setVisibility(View.VISIBLE);
        labelView?.setText(scoreLabels.getOrNull(mPosition))

        starImageView?.setVisibility(View.VISIBLE)
        starImageView?.setImageResource(starImages[mPosition])

        animationView?.apply {
            setVisibility(View.GONE)
            if (index == 3 || index == 4) setImageAssetsFolder(imageFolder)
            setAnimation(starAnimations[index])
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    starImageView?.setVisibility(GONE)
                    animationView?.setVisibility(VISIBLE)
                }

                // Both end and cancel leave the selected image showing, so a cancelled animation
                // still ends in the highlighted look unless the caller redraws afterwards.
                override fun onAnimationEnd(animation: Animator?) {
                    animationView?.setVisibility(View.GONE)
                    starImageView?.setImageResource(selectedStarImages[mPosition])
                    starImageView?.setVisibility(View.VISIBLE)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    animationView?.setVisibility(View.GONE)
                    starImageView?.setImageResource(selectedStarImages[mPosition])
                    starImageView?.setVisibility(View.VISIBLE)
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }
    }

    /**
     * Function: 控制星星移除、填充的动画状态
     */
    fun setScoreAnimated(score: Int, animated: Boolean) {
        // Repeated calls with the same score, such as a second tap on the same star, change
        // nothing.
        if (mCurrentScore == score) {
            return
        }
        mCurrentScore = score
        labelView?.setVisibility(View.GONE)

        if (animationView?.isAnimating == true) {
            // Cancelling fires onAnimationCancel, which shows the selected image; the branches
            // below then set the final look.
            animationView?.cancelAnimation()
        }

        // Clamps the score to 1..5 and makes it 0-based: score 4 gives 3, -1 or 0 give 0, and 9
        // gives 4.
        val selectedPosition = minOf(5, maxOf(1, score)) - 1

        // Only the star whose position equals the selected one is highlighted. For score 3, the
        // star at position 2 gets the selected image and the others show their default image.
        if (mPosition == selectedPosition) {
            if (animated) {
                starImageView?.setVisibility(View.GONE)
                animationView?.setVisibility(View.VISIBLE)
                animationView?.playAnimation()
            } else {
                starImageView?.setVisibility(View.VISIBLE)
                starImageView?.setImageResource(selectedStarImages[mPosition])
                animationView?.setVisibility(View.GONE)
            }
        } else {
            starImageView?.setVisibility(View.VISIBLE)
            starImageView?.setImageResource(starImages[mPosition])
        }
    }
}
