package com.ss.android.homed.pm_im.chat.score.b

/**
 * @Desc 评分组 信息
 */
class ScoreGroup(val title: String, val scoreList: List<ScoreItem>?)
