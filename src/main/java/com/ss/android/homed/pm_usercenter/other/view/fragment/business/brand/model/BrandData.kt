package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model

import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype.DynamicTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag.CaseData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag.TagSection
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfile
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag.BrandTag as ShopTag

/**
 * Read-only view of a parsed brand page, plus a mutable block flag. Ids and head info are never
 * null; every section may be absent.
 */
interface BrandData {

    fun getUserId(): String
    fun getCompanyId(): String
    fun getOrganizationId(): String
    fun isBlock(): Boolean
    fun setBlock(block: Boolean)

    fun getHeadInfo(): BrandProfile

    /**
     * Order of section keys as sent in tag_list_order; null when the field is missing.
     */
    fun getTagList(): List<String>?
    fun getGoodsTag(): TagSection?
    fun getEvaluateTag(): BrandTag?
    fun getCaseTag(): CaseData?
    fun getShopTag(): ShopTag?
    fun getDynamicTag(): DynamicTag?

    fun getSpecialProduct(): RankedItem?
    fun getSideProduct(): RankedItem?
    fun getProductList(): List<RankedItem>?

    fun hasTags(): Boolean

    /**
     * The comment button (type 4) of the page's button list; its description carries the company
     * id the comment entrance is asked with.
     */
    fun getAdvisoryInfo(): RankedItem? = getProductList()?.firstOrNull { it.type == 4 }

    /**
     * The private-message button (type 2) of the page's button list, which the greeting bubble
     * opens.
     */
    fun getGreetingInfo(): RankedItem? = getProductList()?.firstOrNull { it.type == 2 }

}
