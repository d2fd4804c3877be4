/*
 * Builds a BusinessDetail from a named nested JSON object, reading each section with its own
 * helper or parser. parse first consults PatchProxy and returns its result when isSupported.
 * Otherwise it gathers every section, then returns null when all content sections are empty.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONObject

object MerchantInfoParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


    @JvmStatic
    fun parse(json: JSONObject?, name: String): BusinessDetail? {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(json, name), null, changeQuickRedirect, true, 59647)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as BusinessDetail?
        } else json?.optJSONObject(name)?.let {
            val title = JsonUtils.optNonEmptyString(it, "service_title")
            val avgPrice = JsonUtils.optNonEmptyString(it, "decoration_avg_price")
            // Service regions are collected as a list of non-empty strings. An absent or empty
            // array, or one holding only empty strings, gives null, so ["", "North"] yields
            // ["North"].
            val regions = it.optJSONArray("service_region")
                ?.takeIf { array -> array.length() > 0 }
                ?.let { array ->
                    val list = mutableListOf<String>()
                    for (i in 0 until array.length()) {
                        JsonUtils.optStringAt(array, i)?.takeIf { separator -> separator.isNotEmpty() }?.apply(list::add)
                    }
                    if (list.isEmpty()) {
                        null
                    } else {
                        list
                    }
                }
            val label = JsonUtils.optNonEmptyString(it, "service_label")
            val guarantee = GuaranteeListParser.parseGuaranteeList(it, "service_guarantee")
            val companyScale = it.parseShopCounts("company_scale")
            val description = JsonUtils.optNonEmptyString(it, "brand_description")
            val officialShop = OfficialShopParser.parseOfficialShop(it, "official_shop")
            val serviceType = FeatureListParser.parseFeatureList(it, "service_type")
            val decorateRange = it.parseTextEntries("decorate_range")
            val sellRange = it.parseTextItems("sell_range")
            // Nothing worth showing when every section is missing or empty
            if ((regions.isNullOrEmpty() && guarantee.isNullOrEmpty() && avgPrice.isNullOrBlank() && companyScale == null && description.isNullOrBlank() && officialShop == null && serviceType.isNullOrEmpty() && decorateRange.isNullOrEmpty() && sellRange.isNullOrEmpty())) {
                // Reached even when title or label is set, since neither is part of the check; an
                // object with only service_title gives null.
                null
            } else {
                // All eleven values are passed in constructor order, including title and label,
                // which may be null.
                MerchantInfoImpl(title, regions, label, avgPrice, guarantee, companyScale, description, officialShop, serviceType, decorateRange, sellRange)
            }
        }

    }
}
