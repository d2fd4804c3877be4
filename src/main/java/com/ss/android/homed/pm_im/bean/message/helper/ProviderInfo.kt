/*
 * Describes one service provider, built by fromJson from a JSON object. User id and name are the
 * required constructor values. Every other field is optional extra data, such as avatar, price,
 * distance, score, served count, title and tag icons, and an EvaluateList. All values are read
 * first and assigned together, and only after the object passes the id and name check.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import org.json.JSONObject

class ProviderInfo (
    val mUserId: String,
    val mName: String
) {
    var avatarUrl: String? = null
    var vSmallUrl: String? = null
    var avgPrice: String? = null
    var jumpUrl: String? = null
    /**
     * fromJson overwrites this default with optDouble's result, which is NaN when company_score is
     * missing or not numeric.
     */
    var companyScore = 0.0
    var distance: String? = null
    var servedPeopleCount = 0
    //评价列表
    var evaluateList: EvaluateList? = null
    var titleIcon: String? = null
    var titleDesc: String? = null
    var tagIcon: String? = null
    var tagDesc: String? = null
    var isTitleDisplay = false

    companion object ProviderInfoFactory {
        @JvmStatic
        fun fromJson(obj: JSONObject?): ProviderInfo? {
            if (obj != null) {
                // optString turns missing keys into empty strings, so the string fields of a
                // parsed object are never null, though they may be empty. A numeric user_id is
                // read in its string form.
                val userId = obj.optString("user_id")
                val name = obj.optString("name")
                val avatarUrl = obj.optString("avatar_url")
                val vSmallUrl = obj.optString("v_small_url")
                val avgPrice = obj.optString("avg_price")
                val jumpUrl = obj.optString("jump_url")
                val companyScore = obj.optDouble("company_score")
                val distance = obj.optString("distance")
                val servedPeopleCount = obj.optInt("served_people_count")
                val evaluateList = EvaluateList.buildFromJson(obj.optJSONArray("evaluate_list"))
                val titleIcon = obj.optString("title_icon")
                val titleDesc = obj.optString("title_desc")
                val tagIcon = obj.optString("tag_icon")
                val tagDesc = obj.optString("tag_desc")
                // optBoolean returns false when title_is_display is absent or not a boolean, so
                // isTitleDisplay stays false unless the key holds true.
                val isTitleDisplay = obj.optBoolean("title_is_display")

                // Both user_id and name must be non-blank. Otherwise null is returned, however
                // complete the other fields are.
                if (!userId.isNullOrBlank() && !name.isNullOrBlank()) {
                    return ProviderInfo(userId, name).apply {
                        this.avatarUrl = avatarUrl
                        this.vSmallUrl = vSmallUrl
                        this.avgPrice = avgPrice
                        this.jumpUrl = jumpUrl
                        this.companyScore = companyScore
                        this.distance = distance
                        this.servedPeopleCount = servedPeopleCount
                        this.evaluateList = evaluateList
                        this.titleIcon = titleIcon
                        this.titleDesc = titleDesc
                        this.tagIcon = tagIcon
                        this.tagDesc = tagDesc
                        this.isTitleDisplay = isTitleDisplay
                    }
                }
            }
            return null
        }
    }
}
