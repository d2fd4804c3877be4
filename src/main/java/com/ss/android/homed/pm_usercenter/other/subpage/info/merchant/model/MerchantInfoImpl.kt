/*
 * Immutable BusinessDetail holding the sections MerchantInfoParser extracts from a merchant JSON
 * object.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * Each getter returns its constructor argument unchanged, and any section may be null.
 * MerchantInfoParser.parse only builds an instance when at least one of regions, guarantee,
 * avgPrice, companyScale, description, officialShop, serviceType, decorateRange or sellRange holds
 * content, so title and label alone never produce one.
 */
class MerchantInfoImpl(
    private val title: String?,
    private val regions: List<String>?,
    private val label: String?,
    private val avgPrice: String?,
    private val guarantee: GuaranteeList?,
    private val companyScale: CompanyScale?,
    private val description: String?,
    private val officialShop: OfficialShop?,
    private val serviceType: ReadOnlyList?,
    private val decorateRange: DecorateRangeList?,
    private val sellRange: ReadOnlyItemList?
) : BusinessDetail {
    override fun getTitle(): String? = title

    override fun getRegions(): List<String>? = regions

    override fun getLabel(): String? = label

    override fun getAvgPrice(): String? = avgPrice

    override fun getGuarantee(): GuaranteeList? = guarantee

    override fun getCompanyScale(): CompanyScale? = companyScale

    override fun getDescription(): String? = description

    override fun getOfficialShop(): OfficialShop? = officialShop

    override fun getServiceType(): ReadOnlyList? = serviceType

    override fun getDecorateRange(): DecorateRangeList? = decorateRange

    override fun getSellRange(): ReadOnlyItemList? = sellRange
}
