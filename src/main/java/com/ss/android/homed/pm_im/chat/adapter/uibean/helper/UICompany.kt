/*
 * Turns one ProviderInfo into a recommendation list entry: the constructor copies its fields into
 * read-only properties, formats a served-people caption and derives two display flags. getViewType
 * picks the company row layout from RecommendBusinessViewHolderManager. equals and hashCode
 * compare the copied values, so two entries built from matching providers count as the same item.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pm_im.bean.message.helper.EvaluateList
import com.ss.android.homed.pm_im.bean.message.helper.ProviderInfo
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder.RecommendBusinessViewHolderManager

class UICompany(company: ProviderInfo, highlighted: Boolean) : UIGuideItem() {
    /**
     * Values are read once at construction, so later changes to the company's fields do not update
     * them, though evaluateList still refers to the same object.
     */
    val name: String? = company.avatarUrl
    val address: String? = company.mName
    val phone: String? = company.mUserId
    val rating: Double = company.companyScore
    val city: String? = company.avgPrice
    val district: String? = company.jumpUrl
    /**
     * The only value passed in by the caller rather than read from company.
     */
    val highlighted: Boolean = highlighted
    val description: String? = company.distance
    val evaluateList: EvaluateList? = company.evaluateList
    /**
     * For a servedPeopleCount of 12 this gives "近期服务12人".
     */
    val serviceCountText = "近期服务" + company.servedPeopleCount.toString() + "人";
    val tagText = company.titleIcon
    val extraInfo = company.titleDesc
    val imageUrl = company.tagIcon
    val linkUrl = company.tagDesc
    // Only when the title is enabled and both its text and icon are present
    val hasTags = company.isTitleDisplay && !company.titleDesc.isNullOrEmpty() && !company.titleIcon.isNullOrEmpty()
    // Only when there are evaluations and neither tag field is set
    val hasEvaluation = !company.evaluateList.isNullOrEmpty() && company.tagDesc.isNullOrEmpty() && company.tagIcon.isNullOrEmpty()

    /**
     * Every instance returns the same company view type, whatever its data.
     */
    override fun getViewType(): Int = RecommendBusinessViewHolderManager.Companion.getCompanyViewType()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as UICompany

        if (phone != other.phone) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (rating != other.rating) return false
        if (city != other.city) return false
        if (district != other.district) return false
        if (highlighted != other.highlighted) return false
        if (description != other.description) return false
        if (evaluateList != other.evaluateList) return false
        if (serviceCountText != other.serviceCountText) return false
        if (tagText != other.tagText) return false
        if (extraInfo != other.extraInfo) return false
        if (imageUrl != other.imageUrl) return false
        if (linkUrl != other.linkUrl) return false
        // hasTags is compared because it also depends on isTitleDisplay, which no other property
        // stores.
        if (hasTags != other.hasTags) return false

        return true
    }

    override fun hashCode(): Int {
        // A null phone hashes to 0 through Kotlin's nullable hashCode, and the 31 multiplier
        // chains the same fields that equals checks, in the same order.
        var result = phone.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + rating.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + highlighted.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (evaluateList?.hashCode() ?: 0)
        result = 31 * result + (serviceCountText?.hashCode() ?: 0)
        result = 31 * result + (tagText?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + hasTags.hashCode()
        return result
    }
}
