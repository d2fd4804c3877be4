/*
 * Reads the JSON object stored under a key and turns its four count strings into a CompanyScale.
 * It returns null when the receiver is null, the key holds no object, or none of the four counts
 * has visible text.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

/**
 * @Description 解析 从key对应的object 中搜索字段
 */

fun JSONObject?.parseShopCounts(key: String): CompanyScale? {
    return (this?.optJSONObject(key))?.let { it ->
        val storeCount = it.optNonEmptyString("business_shop")
        val designerCount = it.optNonEmptyString("designer_count")
        val leaderCount = it.optNonEmptyString("shop_keeper")
        val siteCount = it.optNonEmptyString("work_site")

        // Null comes back only when all four counts are null or blank; a single filled value, such
        // as work_site alone, still builds ShopCounts with the other three passed as read.
        if (storeCount.isNullOrBlank() &&
            designerCount.isNullOrBlank() &&
            leaderCount.isNullOrBlank() &&
            siteCount.isNullOrBlank()
        ) {
            null
        } else {
            ShopCounts(storeCount, designerCount, leaderCount, siteCount)
        }
    }
}
