/*
 * Copies a parsed score item for display, keeping the same tag list reference, and adds an icon
 * chosen by score.
 */
package com.ss.android.homed.pm_im.chat.score.c

import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.score.b.ScoreItem

/**
 * @Desc 最终展示的评分项
 */
class ScoreDisplayItem(item: ScoreItem) {

    val score = item.score
    val scoreAbstract = item.abstractText
    val iconRes: Int
    val tagList = item.tagList
    val extraIndex = item.extraIndex

    init {
        // Only scores 1 and 2 get the closed icon; all others get the open one.
        iconRes = when (score) {
            1, 2 -> {
                R.drawable.ic_pm_im_score_close
            }
            else -> {
                R.drawable.ic_pm_im_score_open
            }
        }
    }
}
