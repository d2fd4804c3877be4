/*
 * Builds a horizontal row of star views from XML attributes and keeps them all in step with one
 * score. The constructor reads size, spacing, count, drawables and an optional animation, then
 * initStars creates one LottieScoreView per star with target scores 1 to starCount. A click on a
 * star sends that star's target score to every child through updateScore, then reports it to
 * mOnStarClickListener.
 */
package com.evsaria.android.uikit.view.score

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.evsaria.android.uikit.R
import com.evsaria.android.uikit.utils.UIUtils

/**
 * 用LottieAnimationView实现 星级打分器
 */
class LottieScoreLayout : LinearLayout {

    var mOnStarClickListener: OnStarClickListener? = null

    private var starMargin: Int = 0
    private var starSize: Int = 0
    private var starCount: Int = 0
    private var selectedImageRes: Int = 0
    private var unselectedImageRes: Int = 0
    private var animationFolder: String? = null
    private var animationRes: Int = 0

    /**
     * The attributes are read before initStars runs, so the stars are built once with these
     * values; the finally block recycles the TypedArray even if reading throws.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LottieScoreLayout)
        try {
            starMargin = ta.getDimensionPixelSize(R.styleable.LottieScoreLayout_starMargin, 0)
            starSize = ta.getDimensionPixelSize(R.styleable.LottieScoreLayout_starSize, UIUtils.dpToPx(26))
            starCount = ta.getInt(R.styleable.LottieScoreLayout_starCount, 5)
            selectedImageRes = ta.getResourceId(R.styleable.LottieScoreLayout_selectedImage, R.drawable.comment_star_orange)
            unselectedImageRes = ta.getResourceId(R.styleable.LottieScoreLayout_unselectedImage, R.drawable.comment_star_grey)
            animationFolder = ta.getString(R.styleable.LottieScoreLayout_animationFolder)
            animationRes = ta.getResourceId(R.styleable.LottieScoreLayout_animationRes, 0)
        } finally {
            ta.recycle()
        }
        initStars()
    }

    private fun initStars() {
        // Target scores start at 1, and a starCount of 0 or less gives an empty range and no
        // stars.
        for (index in 1..starCount) {
            val lottieScoreView = LottieScoreView(context)
            val lp = LayoutParams(starSize, starSize)
            // Only stars after the first get a left margin, so five 26dp stars with a 4dp margin
            // take 5*26+4*4 = 146dp.
            if (index > 1) {
                lp.leftMargin = starMargin
            }
            lp.gravity = Gravity.BOTTOM
            lottieScoreView.layoutParams = lp
            lottieScoreView.setResources(index, selectedImageRes, unselectedImageRes)
            // An animationRes of 0 means no animation, so the stars show only static images.
            if (animationRes != 0) {
                lottieScoreView.setLottieAnimation(animationFolder, animationRes)
            }
            lottieScoreView.setOnClickListener(StarClickListener(lottieScoreView, this, index))
            addView(lottieScoreView)
        }
    }

    /**
     * 更新星级显示
     *
     * @param score 分数
     * @param needAnimate 需要带播放动画？true:播放 dynamicImage。false: 仅显示 staticImage
     */
    fun updateScore(score: Int, needAnimate: Boolean) {
        // Every child is cast to LottieScoreView, so this layout must hold no other child views.
        for (index in 0 until childCount) {
            (getChildAt(index) as LottieScoreView).setCurrentScore(score, needAnimate)
        }
    }

    class StarClickListener(private val scoreView: LottieScoreView, private val layout: LottieScoreLayout,
                            private val index: Int) : OnClickListener {
        override fun onClick(v: View) {
            // Clicking the same star twice sends the same score, and each star returns early on
            // the unchanged score, but the listener is still called again.
            layout.updateScore(scoreView.mTargetScore, true)
            val itemListener = layout.mOnStarClickListener
            itemListener?.onClick(scoreView.mTargetScore)
        }
    }
}
