/*
 * Holds a quote built by createQuoteBean and returns each stored reference unchanged through the
 * QuoteBean getters.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

/**
 * needAnimation is the only var, so it alone can change after construction, and only through
 * setNeedAnimation. All other fields keep their constructor values.
 */
class QuoteBeanImpl(private var needAnimation: Boolean,
                    private val needHouseInfo: Boolean,
                    private val title: String?,
                    private val icon: String?,

                    private val decorationType: String?,
                    private val totalPrice: String?,

                    private val detailPriceList: List<String>?,

                    private val displayUrl: String?,

                    private val tips: String?,
                    private val showDisplayUrl: Boolean,
                    private val newStyle: Boolean,
                    private val titlePart: QuotePart?,
                    private val quoteWay: String?,
                    private val detailPriceParts: List<QuotePart>?,
                    private val houseLevelItems: List<HouseLevel>?,
                    private val button: QuoteButtonInfo?) : QuoteBean {

    /**
     * Changes the flag in place, so every holder of this same bean sees the new value. toQuoteCard
     * reads it each time it is called, so a card copies the value current at that moment.
     */
    override fun setNeedAnimation(needAnimation: Boolean) {
        this.needAnimation = needAnimation
    }

    override fun getNeedAnimation(): Boolean {
        return needAnimation
    }

    override fun getNeedHouseInfo(): Boolean {
        return needHouseInfo
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getIcon(): String? {
        return icon
    }

    override fun getDecorationType(): String? {
        return decorationType
    }

    override fun getTotalPrice(): String? {
        return totalPrice
    }

    /**
     * When built by createQuoteBean this is either null or a non-empty list with no null or empty
     * entries.
     */
    override fun getDetailPriceList(): List<String>? {
        return detailPriceList
    }

    override fun getDisplayUrl(): String? {
        return displayUrl
    }

    override fun getShowDisplayUrl(): Boolean {
        return showDisplayUrl
    }

    override fun getNewStyle(): Boolean {
        return newStyle
    }

    override fun getTitlePart(): QuotePart? {
        return titlePart
    }

    override fun getDetailPriceParts(): List<QuotePart>? {
        return detailPriceParts
    }
    /**
     * Returns the list parsed from "house_level_items". Each HouseLevel.checked is a var, so
     * levels can be toggled while the list itself stays the same.
     */
    override fun getHouseLevels(): List<HouseLevel>? {
        return houseLevelItems
    }

    override fun getButtonInfo(): QuoteButtonInfo? {
        return button
    }

}
