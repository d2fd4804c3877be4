/*
 * Holds one parsed brand page and implements BrandData by handing back each constructor value as
 * given. BrandInfoParser builds it from the page JSON, and the default helpers in BrandData then
 * search its product list for the comment and private-message buttons. Only the block flag can
 * change after construction, through setBlock; every other field stays as created.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype.DynamicTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag.CaseData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag.TagSection
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfile
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag.BrandTag as ShopTag

class BrandInfo(
        private val userId: String,
        private val companyId: String,
        private val organizationId: String,
        private var isBlock: Boolean,
        private val headInfo: BrandProfile,
        private val tagList: List<String>?,
        private val goodsTag: TagSection?,
        private val evaluateTag: BrandTag?,
        private val caseTag: CaseData?,
        private val shopTag: ShopTag?,
        private val dynamicTag: DynamicTag?,
        private val specialProduct: RankedItem?,
        private val topProduct: RankedItem?,
        private val sideProduct: RankedItem?,
        private val bottomProduct: RankedItem?,
        private val productList: List<RankedItem>?
) : BrandData {

    override fun getUserId(): String = userId
    override fun getCompanyId(): String = companyId
    override fun getOrganizationId(): String = organizationId

    /**
     * The block flag is the only mutable field, so a caller that toggles blocking sees the new
     * value through isBlock on the same instance.
     */
    override fun setBlock(block: Boolean) {
        isBlock = block
    }

    override fun isBlock(): Boolean = isBlock
    override fun getHeadInfo(): BrandProfile = headInfo

    override fun getTagList(): List<String>? = tagList
    override fun getGoodsTag(): TagSection? = goodsTag
    override fun getEvaluateTag(): BrandTag? = evaluateTag
    override fun getCaseTag(): CaseData? = caseTag
    override fun getShopTag(): ShopTag? = shopTag
    override fun getDynamicTag(): DynamicTag? = dynamicTag

    override fun getSpecialProduct(): RankedItem? = specialProduct
    override fun getSideProduct(): RankedItem? = sideProduct
    override fun getProductList(): List<RankedItem>? = productList

    /**
     * Reports whether any of the five tag sections was parsed; tagList is not consulted, so a page
     * with an order list but no sections yields false.
     */
    override fun hasTags(): Boolean {
        // When a redirect set in changeQuickRedirect reports the call as supported, its boolean is
        // returned in place of the check below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61144)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return getGoodsTag() != null
            || getEvaluateTag() != null
            || getCaseTag() != null
            || getShopTag() != null
            || getDynamicTag() != null
    }

    companion object {
        /**
         * Starts as null; it is the hook the proxy call in hasTags consults, exposed to Java as a
         * static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
