package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.ss.android.image.ImageInfo

/**
 * The ranking card: title, label, cover and one group per ranking list.
 */
interface TopicItem : CreatorItem {
    fun getTopicTitle(): String?
    fun getDescription(): String?
    fun getCover(): String?
    fun getGroups(): Array<RankGroup>?

    /** One ranking list with its alternating style resources and its ranked entries. */
    interface RankGroup {
        val mNumberIconResource: Int
        val mStampIconResource: Int
        val mHeadBackgroundResource: Int
        val mTitleTextColor: Int
        val mTitle: String?
        val mIntroduction: String?
        val mMoreText: String?
        val mMoreUrl: String?
        val mUIElementArray: Array<GroupEntry>?

        /** One ranked article. */
        interface GroupEntry : TitledItem {
            val mGroupId: String?
            val mCoverImage: ImageInfo?
            val mTitle: String?
            val mNumberText: String?
        }
    }
}
