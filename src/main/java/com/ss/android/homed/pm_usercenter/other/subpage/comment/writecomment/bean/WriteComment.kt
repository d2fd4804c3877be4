/*
 * Holds the data of a comment a user writes about a company: ids, an overall score and three
 * sub-scores, the text, house and decoration details, two image lists and a city. joinList turns a
 * string list into one comma-separated string. toString prints every field, and both methods first
 * give the hotfix proxy a chance to supply the result.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.location.ICity

/**
 * Only userId and companyId lack defaults, and companyId may be null. Because this is a data
 * class, equals, hashCode and copy use all of these properties, including the mutable ones, so
 * changing a var changes equality.
 */
data class WriteComment(
    val userId: String,                                     // 用户id
    val companyId: String?,                                 // 公司id
    var score: Int = 0,                      				   // 服务总评
    var scoreSJ: Int = 0,                                     // 设计评分
    var scoreSG: Int = 0,                                     // 施工评分
    var scoreFW: Int = 0,                                     // 服务评分
    var commentText: String = "",                       // 评论文字
    var signedStatus: Int = 1,                               // 装修状态
    var decorationMethod: Int = -1,                         // 装修方式
    var houseType: Int = -1,                                 // 住宅类型
    var decorationPrice: String = "",                   // 装修价格
    var houseArea: String = "",                         // 房屋面积
    var commentImageList: List<String>? = null,                           // 提价的图片列表
    var contractImageList: List<String> = emptyList(),                          // 验证图片列表
    var houseCity: ICity? = null
) {

    /**
     * A single static value is shared by all instances. When the proxy supports a call, joinList
     * and toString return the proxy's result unchanged.
     */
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
        // For example, ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg". Commas inside an entry are not
        // escaped, so such entries cannot be told apart after joining.
        return list.joinToString(",")
    }

    /**
     * Produces the same field-by-field text a data class would generate, but asks the hotfix proxy
     * first.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59070)
        if (result.isSupported) {
            return result.result as String
        }
        // Null values of companyId, commentImageList and houseCity print as the word null.
        // commentText is included in full.
        return "WriteComment(userId=$userId, companyId=$companyId, score=$score, scoreSJ=$scoreSJ, scoreSG=$scoreSG, scoreFW=$scoreFW, commentText=$commentText, signedStatus=$signedStatus, decorationMethod=$decorationMethod, houseType=$houseType, decorationPrice=$decorationPrice, houseArea=$houseArea, commentImageList=$commentImageList, contractImageList=$contractImageList, houseCity=$houseCity)"
    }
}
