/*
 * Holds a shop's profile for display: head images, tags, a score breakdown, company facts, average
 * price, location and shop count. As filled by ShopDetailParser, nullable fields and lists stay
 * null when the source lacks them, and the five scores and the coordinates may be NaN.
 */
package com.ss.android.homed.pm_usercenter.bean

class ShopDetail(
    // 头图
    val headImages: List<String>?,
    // 品牌标签
    val brandTags: String?,
    val qualificationScore: Double,
    val publicPraiseScore: Double,
    val abilityScore: Double,
    val activityScore: Double,
    val totalScore: Double,
    // 小邦评分的跳转链接
    private val jumpUrl: String?,
    val ranking: String?,
    val establishmentTime: String?,
    val registerCapital: String?,
    // 均价
    val avgPrice: PriceInfo?,
    // 荣誉标签
    val honorTags: List<String>?,
    // 服务保障标签
    val serviceGuarantee: List<String>?,
    // 服务特色标签
    val featureServer: List<String>?,
    val shopName: String?,
    val address: String?,
    val businessHours: String?,
    val distance: String?,
    val shopCount: Int,
    val longitude: Double,
    val latitude: Double,
)
