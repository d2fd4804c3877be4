/*
 * Turns one named case section of a business page's JSON into a `BusinessItemList`, then turns
 * such a list into image-group cards for display. `parseCase` reads brand info, author detail, the
 * "filter" parameter groups and the "case_list" entries from the same sub-object. It gives null
 * whenever no entry survives parsing. `buildCaseUiList` then maps each item to one
 * `ImageGroupCard`, sized to the screen width, and wraps the cards with the channel id and offset.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessitems

import android.text.TextUtils
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ImageGroupCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.BusinessItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.parseParamGroupList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.JsonItemParser
import com.ss.android.homed.pu_feed_card.circle.ImageInfoFactory
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONObject

/**
 * 解析案例列表
 */
fun parseCase(dataJson: JSONObject?, name: String): BusinessItemList? {
    if (dataJson == null) return null
    val caseJson = dataJson.optJSONObject(name) ?: return null
    val brandInfo = BrandInfoParser.parse(caseJson)
    val authorDetail = AuthorDetailParser.parse(caseJson)
    val filter = parseParamGroupList(caseJson, "filter")
    // Entries that `JsonItemParser.parseGroup` rejects are dropped one by one, so a malformed
    // entry does not fail the whole list; a missing array, an empty array or all-rejected entries
    // all give null here.
    val items: List<BusinessItem>? = caseJson.optJSONArray("case_list")
        ?.takeIf { it.length() > 0 }
        ?.let { array ->
            val list = mutableListOf<BusinessItem>()
            for (index in 0 until array.length()) {
                JsonItemParser.parseGroup(array, index)?.let { item -> list.add(item) }
            }
            list.takeIf { it.isNotEmpty() }
        }
    // With no items, the brand, author and filter data parsed above are discarded and the caller
    // gets null.
    if (items.isNullOrEmpty()) return null
    return BusinessItemListImpl(brandInfo, authorDetail, filter, items)
}

/**
 * 构建案例列表的UI数据
 */
fun buildCaseUiList(
    caseList: BusinessItemList?,
    channelId: Int,
    offset: Int
): ReadOnlyCardList? {
    // Screen width less 32dp, e.g. 1080px on a 3x screen gives 1080 - 96 = 984px for image sizing.
    val viewWidth = (DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(32))
    val items = caseList?.map {
        // Type 2 selects wide mode, which chooses the 0.75f/1f sizing pair below and is also
        // passed to the card; every other type uses 1.763f for both.
        val wideMode = it.type == 2
        val images = mutableListOf<ImageInfo>().apply {
            val imageInfoAll = if (wideMode) {
                ImageInfoFactory.createImageInfoWithSize(
                    it.imageList?.getOrNull(0),
                    viewWidth,
                    0.75f,
                    1f
                )
            } else ImageInfoFactory.createImageInfoWithSize(
                it.imageList?.getOrNull(0),
                viewWidth,
                1.763f,
                1.763f
            )
            // Only the first image of each item is used; when it is absent or no image info is
            // built, `images` becomes null rather than an empty list.
            imageInfoAll?.imageInfo?.let(::add)
        }.takeIf { it.isNotEmpty() }
        // Title, subtitle and desc become up to three tags in that order, skipping blank ones, so
        // an item with only a desc has one tag.
        val tags = mutableListOf<String>().apply {
            val first = it.title
            if (!first.isNullOrBlank()) add(first)
            val second = it.subtitle
            if (!second.isNullOrBlank()) add(second)
            val third = it.desc
            if (!third.isNullOrBlank()) add(third)
        }.takeIf { it.isNotEmpty() }
        // The label data is split on "|" and its parts are passed only as a pair: "12|34" gives
        // "12" and "34", while "12", "12|" or an empty string give null for both.
        ImageGroupCard(
            it.groupId,
            wideMode,
            images,
            tags,
            it.action,
            it.labelContent?.text,
            it.labelContent?.data?.let { data ->
                if (TextUtils.isEmpty(data)) null else data.split("|").let { nums ->
                    if (nums.size < 2 || TextUtils.isEmpty(nums[1])) null else nums[0]
                }
            },
            it.labelContent?.data?.let { data ->
                if (TextUtils.isEmpty(data)) null else data.split("|").let { nums ->
                    if (nums.size < 2 || TextUtils.isEmpty(nums[1])) null else nums[1]
                }
            },
            it.url,
            it.imageUrl,
            it.organizationIdentity
        )
    }
    // Null when `caseList` is null or empty, so callers never receive an empty card list.
    return if (items.isNullOrEmpty()) null else ReadOnlyCardList(items, channelId, offset)
}
