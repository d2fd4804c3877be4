/*
 * Parses a named case section into a `ReadOnlyCaseList` of `GroupInfo`, then maps that list to
 * `PictureCard`s in a `ReadOnlyItemList`. Both functions return null instead of an empty result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.list

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.PictureCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ReadOnlyItemList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupMapper
import org.json.JSONObject

/**
 * 解析案例列表
 */
fun parseCase(dataJson: JSONObject?, name: String): CaseList? {
    if (dataJson == null) return null
    val caseJson = dataJson.optJSONObject(name) ?: return null
    val brandInfo = BrandInfoParser.parse(caseJson)
    val authorDetail = AuthorDetailParser.parse(caseJson)
    // Each "case_list" entry goes through `GroupMapper.parseGroup` and rejected entries are
    // skipped; a missing, empty or fully rejected array returns null from the function.
    val items: List<GroupInfo> = caseJson.optJSONArray("case_list")
        ?.takeIf { it.length() > 0 }
        ?.let { array ->
            val list = mutableListOf<GroupInfo>()
            for (index in 0 until array.length()) {
                GroupMapper.parseGroup(array, index)?.let { item -> list.add(item) }
            }
            list.takeIf { it.isNotEmpty() }
        }
        ?: return null
    if (items.isEmpty()) return null
    // The brand info is stored as the list's `filter` and the author detail as its `info`,
    // matching the constructor order.
    return ReadOnlyCaseList(brandInfo, authorDetail, items)
}

/**
 * 构建案例列表的UI数据
 */
fun buildUiItems(
    caseList: CaseList?,
    channelId: Int,
    offset: Int
): ReadOnlyItemList? {
    // Each `GroupInfo` becomes exactly one `PictureCard`, copying fields one to one with no
    // filtering, so card order and count follow the case list.
    val items = caseList?.map {
        PictureCard(
            title = it.title,
            imageUrls = it.tagList,
            subtitle = it.displayUrl,
            buttonText = it.groupId,
            jumpUrl = it.spaceType,
            style = it.feedType,
            imageList = it.coverImageList,
            tip = it.shopName,
            businessInfo = it.organizationInfo
        )
    }
    return if (items.isNullOrEmpty()) null else ReadOnlyItemList(items, channelId, offset)
}
