/*
 * Parses a shop detail JSON object into ShopDetail. It reads the head images, the "xiaobang_data"
 * score block, the "company_base_info" block with its three tag arrays, an "avg_price" object via
 * parsePriceInfo, and several flat top-level fields. Missing sections leave their fields null or
 * NaN rather than failing, and string lists that end up empty are stored as null. Both methods
 * first offer their arguments to PatchProxy with quickRedirect and return its result instead when
 * it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

object ShopDetailParser {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseShopDetail(obj: JSONObject?):com.ss.android.homed.pm_usercenter.bean.ShopDetail? {
        val res = PatchProxy.proxy(arrayOf(obj), null, quickRedirect, true, 52389)
        if (res.isSupported) {
            return res.result as com.ss.android.homed.pm_usercenter.bean.ShopDetail?
        }
        // Any non-null object yields a ShopDetail, even one with no recognised keys; only a null
        // input reaches the final null.
        obj?.let {
            var headImages: List<String>? = null
            val headImageArray = obj.optJSONArray("head_image")
            if (headImageArray != null) {
                headImages = ArrayList<String>()
                for (i in 0..headImageArray.length()) {
                    val headImageItem =
                        JsonUtils.optStringAt(headImageArray, i)
                    // Entries that are null, empty or whitespace-only are skipped here, while the
                    // tag lists below skip only null or empty ones.
                    if (!headImageItem.isNullOrBlank()) {
                        headImages.add(headImageItem)
                    }
                }
                // Elvis binds tighter than the comparison, so this reads as (size ?: 0) <= 0 and
                // turns a list with no usable entries into null.
                if (headImages?.size ?: 0 <= 0) {
                    headImages = null
                }
            }

            // NaN marks a score as absent when "xiaobang_data" is missing; optDouble also returns
            // NaN for a missing or non-numeric key inside that object.
            var qualificationScore: Double = Double.NaN
            var publicPraiseScore: Double = Double.NaN
            var abilityScore: Double = Double.NaN
            var activityScore: Double = Double.NaN
            var totalScore: Double = Double.NaN
            var jumpUrl: String? = null
            var ranking: String? = null
            // The scores, jump link and ranking are all read from this one nested object; without
            // it they keep the defaults above.
            obj.optJSONObject("xiaobang_data")?.let {
                qualificationScore = it.optDouble("qualification_score")
                publicPraiseScore = it.optDouble("public_praise_score")
                abilityScore = it.optDouble("ability_score")
                activityScore = it.optDouble("activity_score")
                totalScore = it.optDouble("total_score")
                jumpUrl = JsonUtils.optNonEmptyString(it, "jump_url")
                ranking = JsonUtils.optNonEmptyString(it, "ranking")
            }

            var avgPrice: PriceInfo? = null
            var establishmentTime: String? = null
            var registerCapital: String? = null
            var honorTags: MutableList<String>? = null
            var serviceGuarantee: MutableList<String>? = null
            var featureServer: MutableList<String>? = null
            obj.optJSONObject("company_base_info")?.let {
                establishmentTime =
                    JsonUtils.optNonEmptyString(it, "establishment_time")
                registerCapital = JsonUtils.optNonEmptyString(it, "register_capital")

                // An absent or empty array leaves the list null without allocating one, and a list
                // is kept only if at least one entry is non-empty.
                it.optJSONArray("honor_tags")?.let { itArray ->
                    if (itArray.length() > 0) {
                        honorTags = mutableListOf()
                        for (i in 0 until itArray.length()) {
                            val honorItem =
                                JsonUtils.optStringAt(itArray, i)
                            if (!honorItem.isNullOrEmpty()){
                                honorTags?.add(honorItem)
                            }
                        }
                        // Example: an array of two empty strings builds an empty list here, which
                        // then becomes null.
                        if (honorTags?.size ?: 0 <= 0) {
                            honorTags = null
                        }
                    }
                }

                // Same rules as honor_tags: empty strings are dropped, and an array with no usable
                // entry leaves the field null.
                it.optJSONArray("service_guarantee")?.let { itArray ->
                    if (itArray.length() > 0) {
                        serviceGuarantee = mutableListOf()
                        for (i in 0 until itArray.length()) {
                            val serviceItem =
                                JsonUtils.optStringAt(itArray, i)
                            if (!serviceItem.isNullOrEmpty()){
                                serviceGuarantee?.add(serviceItem)
                            }
                        }
                        if (serviceGuarantee?.size ?: 0 <= 0) {
                            serviceGuarantee = null
                        }
                    }
                }

                // Follows the same pattern as the two tag arrays above.
                it.optJSONArray("feature_server")?.let { itArray ->
                    if (itArray.length() > 0) {
                        featureServer = mutableListOf()
                        for (i in 0 until itArray.length()) {
                            val featureItem =
                                JsonUtils.optStringAt(itArray, i)
                            if (!featureItem.isNullOrEmpty()){
                                featureServer?.add(featureItem)
                            }
                        }
                        if (featureServer?.size ?: 0 <= 0) {
                            featureServer = null
                        }
                    }
                }
            }
            // Computed after the company block even though it is declared with it; parsePriceInfo
            // returns null when "avg_price" is absent.
            avgPrice = parsePriceInfo(obj, "avg_price")
            val brandTags = JsonUtils.optNonEmptyString(obj, "brand_tags")
            val shopName = JsonUtils.optNonEmptyString(obj, "shop_name")
            val address = JsonUtils.optNonEmptyString(obj, "company_detail_address")
            val businessHours = JsonUtils.optNonEmptyString(obj, "business_hours")
            val distance = JsonUtils.optNonEmptyString(obj, "distance")
            // optInt gives 0 for a missing "shop_count", and optDouble gives NaN for missing
            // coordinates.
            val shopCount = obj.optInt("shop_count")
            val longitude = obj.optDouble("longitude")
            val latitude = obj.optDouble("latitude")

            // Arguments are positional and must follow ShopDetail's constructor order; many share
            // a type, so swapping two would still compile.
            return com.ss.android.homed.pm_usercenter.bean.ShopDetail(
                headImages,
                brandTags,
                qualificationScore,
                publicPraiseScore,
                abilityScore,
                activityScore,
                totalScore,
                jumpUrl,
                ranking,
                establishmentTime,
                registerCapital,
                avgPrice,
                honorTags,
                serviceGuarantee,
                featureServer,
                shopName,
                address,
                businessHours,
                distance,
                shopCount,
                longitude,
                latitude
            )
        }
        return null
    }


    @JvmStatic
    fun parsePriceInfo(obj: JSONObject?, name: String):PriceInfo? {
        val res = PatchProxy.proxy(arrayOf(obj, name), null, quickRedirect, true, 52390)
        if (res.isSupported) {
            return res.result as PriceInfo?
        }
        obj?.let {
            it.optJSONObject(name)?.let { it ->
                val title = JsonUtils.optNonEmptyString(it, "title")
                val amount = JsonUtils.optNonEmptyString(it, "amount")
                val unit = JsonUtils.optNonEmptyString(it, "unit")
                return PriceInfo(title, amount, unit)
            }
        }
        return null
    }
}
