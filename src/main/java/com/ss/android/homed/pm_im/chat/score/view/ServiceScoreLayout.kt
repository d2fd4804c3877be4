/*
 * Inflates a row of ServiceScoreStarView children and turns a tap on one of them into a 1-based
 * score. The tapped star and its siblings are redrawn through highlightStars, and the listener
 * hears of the change before score is updated.
 */
package com.ss.android.homed.pm_im.chat.score.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_im.R

class ServiceScoreLayout : ConstraintLayout {

    /**
     * 评分 1-5
     */
    var score = -1
        /**
         * Stays -1 until the first tap; only the click handler changes it.
         */
        private set
    var mOnScoreChangeListener: OnScoreChangeListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.im_view_service_score, this, true)

        findViewById<ConstraintLayout>(R.id.layout_star).apply {
            // Each star is set up with its child index, so the star views must be in left-to-right
            // order; other child types are skipped but still take up an index.
            for (i in 0 until this.childCount) {
                ((this.getChildAt(i)) as? ServiceScoreStarView)?.apply {
                    this.updateStarState(i)
                    this.setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View?) {
                            val position = i + 1
                            // 填充
                            highlightStars(position, true)

                            // Tapping the current star again repaints the stars but does not
                            // notify the listener.
                            if (position != score) {
                                mOnScoreChangeListener?.onScoreChanged(score, position)
                                score = position
                            }
                        }
                    })
                }
            }
        }
    }


    /**
     * 高亮与评分对应的星星
     */
    fun highlightStars(score: Int, animate: Boolean) {
        findViewById<ConstraintLayout>(R.id.layout_star).apply {
            for (i in 0 until this.childCount) {
                ((this.getChildAt(i)) as? ServiceScoreStarView)?.setScoreAnimated(score, animate)
            }
        }
    }

    interface OnScoreChangeListener {
        fun onScoreChanged(oldScore: Int, newScore: Int)
    }
}
