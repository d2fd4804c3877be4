/*
 * Cacheable description of one posted question: its id, text, times, poster, images, type,
 * ownership flag and an attached expert list. Equality goes field by field over all fourteen
 * properties, so two requests match only when every one of them is equal.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 *
 * 诊断请求实体类
 *
 */
class DiagnosisRequest : ICacheData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 问题ID
    var mGroupId: String? = null
    // 标题
    var mContent: String? = null
    // 发布时间
    var mPublishTime = 0L
    /**
     * A text form of time kept beside the numeric mPublishTime; equality checks each one on its
     * own.
     */
    var mCreateTime: String? = null
    // 详细描述
    var mDetailDescription: String? = null
    // 描述
    var mDescription: String? = null
    // 回答排行榜id
    var mRankId: String? = null
    // 发帖人信息
    var mUserInfo: UserInfo? = null
    // 图片列表
    var mImageList: ImageList? = null
    // 问题类型
    var mQuestionType: Int? = null
    // 是否是自己发布的问题
    var mIsMine = false
    // 专家列表标题
    var mExpertListTitle: String? = null
    // 专家列表描述
    var mExpertListContent: String? = null
    // 专家列表
    var mExpertList: UserInfoList? = null

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 49494)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }

        if (this === other) return true
        if (other !is DiagnosisRequest) return false

        // Checks run in declaration order and stop at the first mismatch; mUserInfo, mImageList
        // and mExpertList compare by their own equals.
        if (mGroupId != other.mGroupId) return false
        if (mContent != other.mContent) return false
        if (mPublishTime != other.mPublishTime) return false
        if (mCreateTime != other.mCreateTime) return false
        if (mDetailDescription != other.mDetailDescription) return false
        if (mDescription != other.mDescription) return false
        if (mRankId != other.mRankId) return false
        if (mUserInfo != other.mUserInfo) return false
        if (mImageList != other.mImageList) return false
        // mQuestionType is a nullable Int, so an unset type differs from every numeric type here.
        if (mQuestionType != other.mQuestionType) return false
        if (mIsMine != other.mIsMine) return false
        if (mExpertListTitle != other.mExpertListTitle) return false
        if (mExpertListContent != other.mExpertListContent) return false
        if (mExpertList != other.mExpertList) return false

        return true
    }
}
