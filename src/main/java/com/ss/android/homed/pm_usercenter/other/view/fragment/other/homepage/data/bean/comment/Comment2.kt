/*
 * Bundles one order review into an immutable value built from a JSON object. parse hands the user
 * block to CommentUserInfo.parse and the review block to CommentEvaluate.parse, and gives up with
 * null if either fails. It then reads the interaction counters, the first shop reply and the
 * organization identity itself. The accessors below forward to fields of the two nested objects,
 * and equals and hashCode both work over the same nine constructor properties.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationParser
import org.json.JSONObject

/**
 * 包含用户信息、用户评价、商家回复
 */
class Comment2(
    val userInfo: CommentUserInfo,
    val evaluate: CommentEvaluate,
    val businessReply: String?,
    val isFavor: Boolean,
    val favorCount: Int,
    val isDigg: Boolean,
    val diggCount: Int,
    val replyCount: Int,
    val organizationInfo: OrganizationIdentity?
) {

    companion object {
        /**
         * Returns null for a null object, and also when user_info or evaluate is missing or
         * rejected by its own parser, so a caller never gets a Comment2 without both parts.
         */
        fun parse(json: JSONObject?): Comment2? {
            if (json == null) {
                return null
            }
            val userInfo = CommentUserInfo.parse(json.optJSONObject("user_info")) ?: return null
            val evaluate = CommentEvaluate.parse(json.optJSONObject("evaluate")) ?: return null
            val isFavor = json.optInt("user_favor") == 1
            // Counters default to -1 when the key is absent, so -1 marks an unknown count rather
            // than zero; the flags on the neighbouring lines are true only for the integer 1.
            val favorCount = json.optInt("favor_count", -1)
            val isDigg = json.optInt("user_digg") == 1
            val diggCount = json.optInt("digg_count", -1)
            // The value of comment_count becomes the replyCount property.
            val commentCount = json.optInt("comment_count", -1)
            val companyCommentList = json.optJSONArray("company_comment_list")
            var comment: String? = null
            // Only the first entry of company_comment_list is read, and its text becomes
            // businessReply; the reply stays null when the list is absent or its first element is
            // not an object.
            companyCommentList?.optJSONObject(0)?.let {
                comment = JsonUtils.optNonEmptyString(it, "text")
            }
            val organizationInfo = OrganizationParser.parseOrganization(json, "organization_info")
            return Comment2(userInfo, evaluate, comment, isFavor, favorCount, isDigg, diggCount, commentCount, organizationInfo)
        }
    }

    fun getUserId(): String? = userInfo.avatarURL

    fun isVerified(): Boolean = userInfo.isFollow

    fun getUserAvatar(): String? = userInfo.levelURL

    fun getUserNickname(): String? = userInfo.nickName

    fun getUserName(): String? = userInfo.userID

    /**
     * From here on, each accessor returns the CommentEvaluate field of the same name.
     */
    fun getAddress(): String? = evaluate.address

    fun isCanDelete(): Boolean = evaluate.canDelete

    fun getContent(): String? = evaluate.content

    fun getDate(): String? = evaluate.date

    fun getEvaluateId(): String? = evaluate.evaluateId

    fun getGroupId(): String? = evaluate.groupId

    fun isHighQuality(): Boolean = evaluate.isHighQuality

    fun isSign(): Boolean = evaluate.isSign

    fun getLabelList(): List<String>? = evaluate.labelList

    fun getPictureList(): List<String>? = evaluate.pictureList

    fun getScore(): Int = evaluate.score

    fun getScoreList(): List<CommentScore>? = evaluate.scoreList

    fun getShopName(): String? = evaluate.shopName

    override fun toString(): String {
        return "Comment(userInfo=$userInfo, evaluate=$evaluate, businessReply=$businessReply, isFavor=$isFavor, favorCount=$favorCount, isDigg=$isDigg, diggCount=$diggCount, replyCount=$replyCount, organizationInfo=$organizationInfo)"
    }

    /**
     * Compares all nine constructor properties with ==, so userInfo, evaluate and organizationInfo
     * depend on their own equals; it must stay in step with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is Comment2 ->
                userInfo == other.userInfo
                        && evaluate == other.evaluate
                        && businessReply == other.businessReply
                        && isFavor == other.isFavor
                        && favorCount == other.favorCount
                        && isDigg == other.isDigg
                        && diggCount == other.diggCount
                        && replyCount == other.replyCount
                        && organizationInfo == other.organizationInfo
            else -> false
        }
    }

    /**
     * Folds the same nine properties with a multiplier of 31 in constructor order; booleans count
     * as 1 or 0, and a null businessReply or organizationInfo counts as 0, so objects equal under
     * equals hash alike.
     */
    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        result = 31 * result + evaluate.hashCode()
        result = 31 * result + (businessReply?.hashCode() ?: 0)
        result = 31 * result + (if (isFavor) 1 else 0)
        result = 31 * result + favorCount.hashCode()
        result = 31 * result + (if (isDigg) 1 else 0)
        result = 31 * result + diggCount.hashCode()
        result = 31 * result + replyCount.hashCode()
        result = 31 * result + (organizationInfo?.hashCode() ?: 0)
        return result
    }
}
