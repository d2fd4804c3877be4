package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * Every getter is non-null, so whatever builds this must supply a value even where a parser
 * returns null.
 */
interface BusinessDetail {

    fun getAddress(): String

    fun getCompanyScale(): CompanyScale

    fun getDecorateRanges(): DecorateRangeList

    fun getDescription(): String

    fun getFeatures(): ReadOnlyList

    fun getGuarantees(): GuaranteeList

    fun getItemList(): ReadOnlyItemList

    fun getOfficialShop(): OfficialShop

    fun getTags(): List<String>

    fun getTitle(): String

    fun getUrl(): String
}
