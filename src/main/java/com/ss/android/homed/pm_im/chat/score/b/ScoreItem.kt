package com.ss.android.homed.pm_im.chat.score.b

/**
 * @Desc 评分项信息
 */
class ScoreItem(
    val score: Int,
    val abstractText: String,
    val tagList: MutableList<String>?,
    val extraIndex: Int,
)
