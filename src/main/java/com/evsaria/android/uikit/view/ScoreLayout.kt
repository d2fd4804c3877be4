/*
 * Builds a row of five 12 dp star images, 2 dp apart, and keeps one score that decides which of
 * them use the selected drawable. Star taps and setScore both go through updateScore, so the
 * stored value and the images always change together.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evsaria.android.uikit.R
import com.evsaria.android.uikit.utils.UIUtils

/**
 * 星级打分器：一排 5 颗星，分数（0~5）向下取整为点亮的星数。
 * 设置了 mClickListener 时星星可点击：点第 n 颗星即为 n 分，并回调 (view, n)。
 */
class ScoreLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mClickListener: ((View, Double) -> Unit)? = null

    private val starCount = 5
    private var mScore = 0.0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val starSize = UIUtils.dpToPx(12)
        for (index in 1..starCount) {
            val star = ImageView(context)
            val lp = LayoutParams(starSize, starSize)
            if (index > 1) {
                lp.leftMargin = UIUtils.dpToPx(2)
            }
            star.layoutParams = lp
            // With no listener set, a tap returns at once and the stars stay as they were.
            star.setOnClickListener { v ->
                val listener = mClickListener ?: return@setOnClickListener
                // The score is stored before the callback, so a listener that calls getScore
                // already sees the tapped star's number.
                updateScore(index)
                listener(v, index.toDouble())
            }
            addView(star)
        }
        updateScore(0)
    }

    /**
     * 更新星级显示；null 或 NaN 按 0 分处理
     */
    fun updateScore(score: Number?) {
        val value = score?.toDouble()?.takeIf { !it.isNaN() } ?: 0.0
        // Clamping keeps the score in 0..5, so 7 becomes 5 and -1 becomes 0; 3.7 stays 3.7 and
        // lights children 0 to 2, because toInt truncates it to 3.
        mScore = value.coerceIn(0.0, starCount.toDouble())
        for (index in 0 until childCount) {
            (getChildAt(index) as? ImageView)?.setImageResource(
                if (index < mScore.toInt()) R.drawable.uikit_score_star_selected else R.drawable.uikit_score_star_unselected
            )
        }
    }

    fun setScore(score: Double) {
        updateScore(score)
    }

    /**
     * Returns the clamped value rather than the star count, so 3.7 reads back as 3.7.
     */
    fun getScore(): Double = mScore
}
