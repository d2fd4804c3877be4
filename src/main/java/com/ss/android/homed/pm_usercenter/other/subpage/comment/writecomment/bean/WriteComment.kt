package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.location.ICity

/**
 * Scores start at 0, while decoration method and house type start at -1. Signed status starts at
 * 1. The contract image list is never null, but the comment image list may be.
 */
internal data class WriteComment(
    val mUserID: String,                                     // 用户id
    val mCompanyID: String?,                                 // 公司id
    var mScore: Int = 0,                      				   // 服务总评
    var mScoreSJ: Int = 0,                                     // 设计评分
    var mScoreSG: Int = 0,                                     // 施工评分
    var mScoreFW: Int = 0,                                     // 服务评分
    var mCommentText: String = "",                       // 评论文字
    var mSignedStatus: Int = 1,                               // 装修状态
    var mDecorationMethod: Int = -1,                         // 装修方式
    var mHouseType: Int = -1,                                 // 住宅类型
    var mDecorationPrice: String = "",                   // 装修价格
    var mHouseArea: String = "",                         // 房屋面积
    var mCommentImageList: List<String>? = null,                           // 提价的图片列表
    var mContractImageList: List<String> = emptyList(),                          // 验证图片列表
    var mHouseCity: ICity? = null
) {

    companion object {
        // 热修复使用的重定向入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 将list数据转化为string
     */
    fun joinList(list: List<String>): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 59072)
        if (result.isSupported) {
            return result.result as String
        }
        // Joins with commas and no spaces. For example, ["a","b"] gives "a,b", and an empty list
        // gives an empty string.
        return list.joinToString(",")
    }

    /**
     * Written out by hand so the hotfix proxy can intercept it. The text follows the data class
     * format and lists every constructor field in order, so keep it in step when fields change.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59070)
        if (result.isSupported) {
            return result.result as String
        }
        return "WriteComment(mUserID=$mUserID, mCompanyID=$mCompanyID, mScore=$mScore, mScoreSJ=$mScoreSJ, mScoreSG=$mScoreSG, mScoreFW=$mScoreFW, mCommentText=$mCommentText, mSignedStatus=$mSignedStatus, mDecorationMethod=$mDecorationMethod, mHouseType=$mHouseType, mDecorationPrice=$mDecorationPrice, mHouseArea=$mHouseArea, mCommentImageList=$mCommentImageList, mContractImageList=$mContractImageList, mHouseCity=$mHouseCity)"
    }
}
