/*
 * Maps a LocalCompany into a type 2 card item for the guide message strip and fills in fallbacks
 * for missing data. A blank price gives placeholder text, and an empty tag list gives one default
 * tag. A missing or non-positive score gives a hint instead of score text. Tags are built with
 * fixed colours, and images get the shared template from UIBeanUtils.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.graphics.Color
import com.ss.android.homed.pm_im.bean.message.LocalCompany
import com.evsaria.android.utils.common.FloatUtil

class UILocalCompanyMessage(
    localCompany: LocalCompany,
) : ShowableItem {

    private val companyName = localCompany.mUserId
    private val cityName = localCompany.mCompanyId
    val address = localCompany.mName
    val phone = localCompany.mAvatarUrl
    private val categoryName = localCompany.mVSmallUrl
    val serviceArea = localCompany.mJumpUrl
    private val openingHours = localCompany.mImJumpUrl
    override fun getItemTitle() = companyName
    val priceText =
        if (localCompany.mAvgPrice.isNullOrBlank()) "暂无报价" else localCompany.mAvgPrice
    val rating = localCompany.mServicePeople
    private val verified = localCompany.mChainBrand
    private val tagNames = if (localCompany.mTagList.isNullOrEmpty()) {
        listOf("精选本地商家")
    } else {
        localCompany.mTagList
    }
    val tags = UIBeanUtils.createTags(tagNames, Color.parseColor("#FF594D"), Color.parseColor("#FFD2C9"))
    /**
     * A missing score info counts as 0, which makes emptyScoreHint non-null.
     */
    val score = FloatUtil.roundToHalf(localCompany.mXiaoBangInfo?.totalScore ?: 0f)
    /**
     * buildScoreText reads score, so score must be initialized above this line.
     */
    val scoreText = buildScoreText(localCompany)
    val emptyScoreHint = if (score <= 0f) "暂无评分" else null
    val images = UIBeanUtils.decorateImages(localCompany.mImageList)

    override fun getItemType() = 2

    /**
     * Returns empty text when the rounded score or the raw total is zero or less; otherwise it
     * formats the raw total, not the rounded score, to one decimal.
     */
    private fun buildScoreText(company: LocalCompany?): String {
        (if (score <= 0f || (company?.mXiaoBangInfo?.totalScore ?: 0f) <= 0f) {
            ""
        } else {
            FloatUtil.formatOneDecimal(company?.mXiaoBangInfo?.totalScore ?: 0f)
        })?.let { return it }
        return ""
    }
}
