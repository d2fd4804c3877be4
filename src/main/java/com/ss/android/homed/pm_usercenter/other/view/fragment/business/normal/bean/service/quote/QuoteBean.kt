/*
 * Describes one decoration quote as shown on a card: title, icon, prices both as plain strings and
 * as prefix/middle/suffix parts, house levels and a button.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

interface QuoteBean {

    /**
     * The only value with a setter; setNeedAnimation changes what this returns.
     */
    fun getNeedAnimation(): Boolean

    fun getNeedHouseInfo(): Boolean
    fun getTitle(): String?
    fun getIcon(): String?

    fun getDecorationType(): String?

    fun getTotalPrice(): String?

    fun getDetailPriceList(): List<String>?

    fun getDisplayUrl(): String?

    fun getShowDisplayUrl(): Boolean

    fun getNewStyle(): Boolean

    fun getTitlePart(): QuotePart?

    fun getDetailPriceParts() : List<QuotePart>?
    fun getHouseLevels(): List<HouseLevel>?

    fun getButtonInfo(): QuoteButtonInfo?

    fun setNeedAnimation(needAnimation: Boolean)
}
