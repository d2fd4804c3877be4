/*
 * Result of convert. The title and type lists run in parallel with one entry per media, while
 * itemList holds one item per cover and can be reassigned.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

class BusinessModule(
    val userInfo: BusinessUserInfo?,
    val rating: Double?,
    val serviceInfo: BusinessServiceInfo?,
    val header: ActionBannerData?,
    val brandInfo: BusinessBrand?,
    val mediaTitleList: List<String>,
    val mediaTypeList: List<Int>,
    var itemList: List<HeadItem>?,
    val scoreInfo: BusinessScoreInfo?
)
