package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * The merchant's service section (MerchantInfoImpl): title, service regions with their label,
 * average price, guarantees, company scale, description, official shop, service types, decoration
 * range and sell range. Any part the response lacks is null.
 */
interface BusinessDetail {

    fun getTitle(): String?

    fun getRegions(): List<String>?

    fun getLabel(): String?

    fun getAvgPrice(): String?

    fun getGuarantee(): GuaranteeList?

    fun getCompanyScale(): CompanyScale?

    fun getDescription(): String?

    fun getOfficialShop(): OfficialShop?

    fun getServiceType(): ReadOnlyList?

    fun getDecorateRange(): DecorateRangeList?

    fun getSellRange(): ReadOnlyItemList?
}
