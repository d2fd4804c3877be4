/*
 * Holds one diagnosis answer as a mutable cache value: its group, content, like state, author,
 * scores, images and timing, plus the outcome of a pre-check made before writing an answer.
 * Callers fill the public fields directly. The two derived flags read mQualityLevel. equals first
 * gives PatchProxy the chance to answer, then compares the stored fields one by one.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

class DiagnosisResult : ICacheData {

    //分组id
    var mGroupId: String? = null
    //内容
    var mContent: String? = null
    //是否点赞
    var mUserDigg = false

    /**
     * True only when mQualityLevel is exactly 4; a value of 5 makes isBusiness true instead, so
     * the two flags never hold together.
     */
    val isDesigner
        get() = mQualityLevel == 4

    val isBusiness
        get() = mQualityLevel == 5

    //点赞数
    var mDiggCount = 0
    //专家描述
    var mExpertDescription: String? = null
    //用户信息
    var mUserInfo: UserInfo? = null
    //得分信息
    var mGradeScoreList: GradeScoreList? = null
    //图片信息
    var mImageList: ImageList? = null
    //是否是我的评价状态
    var mIsEvaluation = false
    //信息采集scheme
    var mCollectInfoScheme: String? = null
    //回复时间
    var mAnswerTime: String? = null
    //是否是高分回答
    var mIsHighAnswer = false
    //回复内容数量
    var mDiagnosisAnswerCount = 0
    //用户类型
    var mQualityLevel = 0
    //本地推荐标签
    var mRecommendLocalTag: String? = null
    var mAnswerCount: Int = 0

    // The pre-check of an answer being written: 0 goes on, 1 asks to confirm, 2 shows the rule tips, 3 refuses (with the dialog to show).
    var status: Int = 0
    var dialogInfo: DiagnosisDialogInfo? = null

    override fun equals(other: Any?): Boolean {
        // PatchProxy.proxy is consulted first with this method's id; when its result isSupported,
        // that result is cast and returned and the field comparison below is skipped.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                other
            ), this, changeQuickRedirect, false, 49495
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        // Compares exact runtime classes rather than using is, so an instance of a subclass never
        // equals a plain DiagnosisResult.
        if (javaClass != other?.javaClass) return false

        other as DiagnosisResult

        if (mGroupId != other.mGroupId) return false
        if (mContent != other.mContent) return false
        if (mUserDigg != other.mUserDigg) return false
        if (mDiggCount != other.mDiggCount) return false
        if (mExpertDescription != other.mExpertDescription) return false
        if (mUserInfo != other.mUserInfo) return false
        if (mGradeScoreList != other.mGradeScoreList) return false
        if (mImageList != other.mImageList) return false
        if (mIsEvaluation != other.mIsEvaluation) return false
        if (mCollectInfoScheme != other.mCollectInfoScheme) return false
        if (mAnswerTime != other.mAnswerTime) return false
        if (mIsHighAnswer != other.mIsHighAnswer) return false
        if (mDiagnosisAnswerCount != other.mDiagnosisAnswerCount) return false
        if (mQualityLevel != other.mQualityLevel) return false
        if (mRecommendLocalTag != other.mRecommendLocalTag) return false
        // status and dialogInfo are not compared, so two results that differ only in their
        // pre-check outcome are equal.
        if (mAnswerCount != other.mAnswerCount) return false

        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }




}
