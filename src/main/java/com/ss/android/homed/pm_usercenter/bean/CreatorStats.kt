package com.ss.android.homed.pm_usercenter.bean

/**
 * The current task of the author centre: whether it is new or done, its progress (count of
 * taskCount, bar progress), its text and id, and the reason it is shown.
 */
class CreatorStats(
    val isNew: Boolean,
    val isFinish: Boolean,
    val count: Int,
    val taskCount: Int,
    val barProgress: Int,
    val taskDesc: String?,
    val taskId: String?,
    val reason: String?
) {
    val currentScore: Int
        get() = count

    val nextLevelScore: Int
        get() = taskCount

    val progress: Float
        get() = barProgress.toFloat()

    val dateText: String?
        get() = taskDesc

    val isIconVisible: Boolean
        get() = isNew

    val isBadgeVisible: Boolean
        get() = isFinish

    val subId: String?
        get() = taskId

    val groupId: String?
        get() = reason
}
