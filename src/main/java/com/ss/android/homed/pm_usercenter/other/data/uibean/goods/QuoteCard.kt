/*
 * Holds the data of one quote card for a list and identifies it through Identifiable by its
 * view-group type. Every field is set at construction, and only houseLevels can later be replaced,
 * through setHouseLevels. goodsId and getViewType read mViewGroupType and mViewType, which are
 * equal unless a caller passes a separate group type.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteButtonInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuotePart

/**
 *  des    : 报价卡
 */
class QuoteCard(
    private val mIcon: String?,
    private var mNeedAnimation: Boolean,
    private val mNeedHouseInfo: Boolean,
    private val mTitle: String?,
    private val mDecorationType: String?,
    private val mTotalPrice: String?,
    private val mDetailPrice: String?,
    private val mDisplayUrl: String?,
    private val titlePart: QuotePart?,
    private var houseLevels: List<HouseLevel>?,
    private val buttonInfo: QuoteButtonInfo?,
    private val detailPriceParts: List<QuotePart>?,
    private val showDisplayUrl: Boolean = false,
    private val mViewType: Long = 18014398509481984L,
    private val mViewGroupType: Long = mViewType
) : Identifiable {
    /**
     * Returns the group type rather than a per-card ID. Two cards built with the default type
     * arguments therefore report the same goodsId.
     */
    override val goodsId: Long get() {
        return mViewGroupType
    }

    /**
     * Returns mIcon unchanged.
     */
    fun getYangText(): String? {
        return mIcon
    }

    /**
     * getPriceText and getUnitText return the mNeedAnimation and mNeedHouseInfo flags, not text.
     */
    fun getPriceText(): Boolean {
        return mNeedAnimation
    }

    fun getUnitText(): Boolean {
        return mNeedHouseInfo
    }

    fun getTitle(): String? {
        return mTitle
    }

    fun getDecorationType(): String? {
        return mDecorationType
    }

    fun getTotalPrice(): String? {
        return mTotalPrice
    }

    fun getDetailPrice(): String? {
        return mDetailPrice
    }

    fun getDisplayUrl(): String? {
        return mDisplayUrl
    }

    fun getTitlePart(): QuotePart? {
        return titlePart
    }

    /**
     * Replaces the stored list reference. Null is accepted, and getHouseLevels then returns null.
     */
    fun setHouseLevels(houseLevels: List<HouseLevel>?) {
        this.houseLevels = houseLevels
    }

    fun getHouseLevels(): List<HouseLevel>? {
        return houseLevels
    }

    fun getButtonInfo(): QuoteButtonInfo? {
        return buttonInfo
    }

    fun getDetailPriceParts(): List<QuotePart>? {
        return detailPriceParts
    }

    /**
     * False unless the constructor was given true, whatever mDisplayUrl holds.
     */
    fun getShowDisplayUrl(): Boolean {
        return showDisplayUrl
    }

    /**
     * Equals goodsId only when no separate mViewGroupType was passed.
     */
    fun getViewType(): Long {
        return mViewType
    }
}
