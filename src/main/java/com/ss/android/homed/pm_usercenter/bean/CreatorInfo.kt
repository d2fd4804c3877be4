package com.ss.android.homed.pm_usercenter.bean

/**
 * The author-centre summary of the "my" page: counts, the user level, the level bar and the
 * current task. The short names are what the "my" page card reads.
 */
class CreatorInfo(
    val showCount: Int,
    val readCount: Int,
    val nextLevelCount: Int,
    val userLevel: Int,
    val barLeft: String?,
    val barRight: String?,
    val barProgress: Int,
    val taskUndone: Int,
    val taskInfo: CreatorStats?
) {
    val level: Int
        get() = userLevel

    val score: Int
        get() = showCount

    val name: String?
        get() = barLeft

    /** The level bar progress as a percentage. */
    val rating: Float
        get() = barProgress.toFloat()

    val stats: CreatorStats?
        get() = taskInfo
}
