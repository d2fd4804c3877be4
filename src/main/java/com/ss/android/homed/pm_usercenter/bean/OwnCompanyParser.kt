/*
 * Turns company JSON into OwnCompany parts, then maps an OwnCompany to the CompanyCardInfo shown
 * as a card. The parse methods read the nested ability list and score. toCompanyViewModel rounds
 * the score with FloatUtil, and uses that rounded value to choose the label and text.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.evsaria.android.utils.common.FloatUtil

import org.json.JSONObject

object OwnCompanyParser {
    @JvmStatic
    fun parseServiceAbilityList(
        obj: JSONObject,
        key: String
    ): OwnCompany.ServiceAbilityList? = obj.optJSONArray(key)?.takeIf {
        // An absent array and an empty one both give null, never an empty list.
        it.length() > 0
    }?.let {
        OwnCompany.ServiceAbilityList().also { list ->
            for (i in 0 until it.length()) {
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                it.optJSONObject(i)?.let { obj ->
                    parseServiceAbility(obj)
                }?.also { ability ->
                    list.add(ability)
                }
            }
        }
    }

    @JvmStatic
    fun parseScore(obj: JSONObject?): OwnCompany.XiaoBangInfo? = obj?.run {
        OwnCompany.XiaoBangInfo(
            optDouble("total_score", 0.0).toFloat(),
            optString("label")
        )
    }

    @JvmStatic
    fun parseServiceAbility(obj: JSONObject) = OwnCompany.ServiceAbility(
        mName = obj.optString("name"),
        mTextColor = obj.optString("text_color"),
        mFrameColor = obj.optString("frame_color")
    )

    @JvmStatic
    fun toCompanyViewModel(company: OwnCompany?): ExhibitItem? = company?.run {
        // A rounded score of zero or less gives the fixed placeholder label and empty text;
        // otherwise formatScoreText formats the raw total, not this rounded value.
        val score = FloatUtil.roundToHalf(mXiaoBangInfo?.mTotalScore ?: 0F)
        CompanyCardInfo(
            avatarUrl = mAvatarUrl,
            avgPrice = mAvgPrice,
            distance = mDistance,
            name = mName,
            serviceAbility = company.toTagList(mServiceAbilityList),
            servicePeople = mServicePeople,
            xiaoBangLabel = if (score > 0) mXiaoBangInfo?.mLabel else "暂无评分",
            xiaoBangScoreString = if (score > 0) formatScoreText(this) else "",
            xiaoBangScoreValue = score,
            recommendTag = mRecommendTags,
            followOrDiggStr = mFollowOrDigg,
            jumpUrl = mJumpUrl,
            userId = this.mUserId
        )
    }

    @JvmStatic
    fun formatScoreText(company: OwnCompany?): String {
        return company?.mXiaoBangInfo?.run {
            when {
                mTotalScore <= 0F -> ""
                else -> FloatUtil.formatOneDecimal(mTotalScore)
            }
        } ?: ""
    }
}
