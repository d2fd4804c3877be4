/*
 * Builds the decoration-service section of a homepage from JSON. It parses the nested price, area
 * and map objects with their own parsers, and gathers the style, content and feature string arrays
 * into collections made by reflection. The result is kept only when it has something to show for
 * its display type. The instance methods answer display-type and detail-link questions for the UI.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import java.lang.reflect.InvocationTargetException
import org.json.JSONObject

/**
 * @Description 他人主页装修服务信息
 */
class ServiceInfo(
    val content: ServiceContent?,
    val style: ServiceStyle?,
    val areaInfo: AreaInfo?,
    val priceInfo: PriceInfo?,
    val features: Features?,
    val qualificationInfo: String?,
    val detailUrl: String?,
    val serviceComment: String?,
    val mapInfo: MapInfo?,
    val displayType: Int
) {

    companion object Parser {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        @JvmStatic
        fun parse(obj: JSONObject?): ServiceInfo? {
            if (obj == null) return null
            // A missing display type reads as 1, and any value other than 1 or 2 makes parse
            // return null.
            val displayType = obj.optInt("service_info_display_type", 1)
            val detailUrl = obj.optString("detail_url")
            val qualificationInfo = obj.optString("qualification_info")
            val serviceComment = obj.optString("service_comment")
            val priceInfo = PriceInfo.parse(obj.optJSONObject("avg_price"))
            val areaInfo = AreaInfo.parse(obj.optJSONObject("area_info"))
            // An empty array leaves the field null rather than an empty collection. Blank entries
            // are skipped by continue, so an array of only blanks still yields an empty
            // collection.
            val style = obj.optJSONArray("good_styles")?.takeIf { it.length() > 0 }?.let {
                ServiceStyle::class.java.getConstructor().newInstance().apply {
                    for (index in 0 until it.length()) {
                        val style = it.optString(index).takeIf { !it.isNullOrBlank() } ?: continue
                        add(style)
                    }
                }
            }
            val content = obj.optJSONArray("service_content")?.takeIf { it.length() > 0 }?.let {
                ServiceContent::class.java.getConstructor().newInstance().apply {
                    for (index in 0 until it.length()) {
                        val content = it.optString(index).takeIf { !it.isNullOrBlank() } ?: continue
                        add(content)
                    }
                }
            }
            val features = obj.optJSONArray("featured_service_list")?.takeIf { it.length() > 0 }?.let {
                Features::class.java.getConstructor().newInstance().apply {
                    for (index in 0 until it.length()) {
                        val features = it.optString(index).takeIf { !it.isNullOrBlank() } ?: continue
                        add(features)
                    }
                }
            }
            val mapInfo = MapInfo.parse(obj.optJSONObject("map_info"))
            // Type 1 needs at least one of these seven fields. For example, type 1 with only a
            // service comment is kept, while type 1 with only features or a detail URL is dropped.
            val isDisplayTypeOne = displayType == 1 && (
                    areaInfo != null || priceInfo != null || mapInfo != null || !style.isNullOrEmpty() ||
                            !content.isNullOrEmpty() || !serviceComment.isNullOrBlank() || !qualificationInfo.isNullOrBlank())
            // Type 2 depends only on a non-empty feature list. The other fields are still stored
            // but do not decide whether the object is kept.
            val isDisplayTypeTwo = displayType == 2 && !features.isNullOrEmpty()
            return if (isDisplayTypeOne || isDisplayTypeTwo) {
                ServiceInfo(content, style, areaInfo, priceInfo, features,
                    qualificationInfo, detailUrl, serviceComment, mapInfo, displayType)
            } else null
        }
    }

    /**
     * True for any type other than 0. Instances from parse always have type 1 or 2.
     */
    fun isDisplayTypeNonZero(): Boolean {
        return displayType != 0
    }

    /**
     * The "全部" link of the service section opens detailUrl, so there is more to see only when it is set.
     */
    fun hasMore(): Boolean {
        return !detailUrl.isNullOrBlank()
    }

    fun isDisplayTypeOne(): Boolean {
        return displayType == 1
    }
}
