/*
 * Reads a named child object of shop fields into a StoreInfoImpl and returns null only when obj is
 * null or holds no object under name. Strings come through JsonUtils.optNonEmptyString, while
 * numbers and the flag use org.json defaults.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

object ShopJsonParser {

    @JvmStatic
    fun parseShop(obj: JSONObject?, name: String): StoreInfo? {
        var shopObj = obj?.optJSONObject(name) ?: return null
        val mBrandTags = JsonUtils.optNonEmptyString(shopObj, "brand_tags")
        val mBusinessHours = JsonUtils.optNonEmptyString(shopObj, "business_hours")
        val mCompanyDetailAddress =
            JsonUtils.optNonEmptyString(shopObj, "company_detail_address")
        // A missing shop_count reads as 0, and a missing work_status reads as false.
        val mShopCount: Int = shopObj.optInt("shop_count")
        val mShopName = JsonUtils.optNonEmptyString(shopObj, "shop_name")
        val mShopDistance = JsonUtils.optNonEmptyString(shopObj, "distance")
        val mServiceLabel = JsonUtils.optNonEmptyString(shopObj, "service_label")
        // A missing longitude or latitude reads as NaN, not 0, so a zero check does not detect it.
        val mLongitude: Double = shopObj.optDouble("longitude")
        val mLatitude: Double = shopObj.optDouble("latitude")
        val mWorkStatus: Boolean = shopObj.optBoolean("work_status")
        // Arguments are positional, so their order must match the constructor's parameters.
        return StoreInfoImpl(mBrandTags,
            mBusinessHours,
            mCompanyDetailAddress,
            mShopCount,
            mShopName,
            mShopDistance,
            mServiceLabel,
            mLongitude,
            mLatitude,
            mWorkStatus
        )
    }

}
