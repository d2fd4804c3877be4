/*
 * Turns the JSON of the work list response into a WorkCollectionInfo. parseWorkCollection pulls
 * user, index, designer tag, shop, rank, resource and button fields. It delegates the evaluation
 * summary to parseEvaluateTags and the tag line to parseTags. Both helpers take the same root
 * object and return null when their section is absent or yields nothing, which leaves the matching
 * fields null. The whole result is dropped when user_id is missing or blank.
 */
@file:JvmName("WorkCollectionParser")

package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optNonEmptyStringAt
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButtonParser
import com.ss.android.homed.pu_feed_card.bean.ResourceInfo
import com.ss.android.homed.pu_feed_card.bean.ResourceInfoParser
import org.json.JSONObject

/**
 * 作品列表接口返回的用户信息解析器
 *
 * 解析接口返回的 user_info、rank_info 等字段
 */
fun parseWorkCollection(json: JSONObject?): WorkCollectionInfo? {
    if (json == null) return null

    val userInfo = json.optJSONObject("user_info")
    val xiaobangIndex = json.optJSONObject("xiaobang_index")
    val designerTags = json.optJSONObject("designer_tags")
    val shopInfo = json.optJSONObject("shop_info")
    val rankInfo = json.optJSONObject("rank_info")
    val evaluateTags = parseEvaluateTags(json, "evaluate_tags")

    // A missing section makes each of its fields null through the safe call instead of failing.
    val userId = userInfo?.optNonEmptyString("user_id")
    val name = userInfo?.optNonEmptyString("name")
    val avatar = userInfo?.optNonEmptyString("avatar_url")
    val score = xiaobangIndex?.optNonEmptyString("total_score")
    val ranking = xiaobangIndex?.optNonEmptyString("ranking")
    val indexIcon = xiaobangIndex?.optNonEmptyString("rate_icon")
    val style = designerTags?.optNonEmptyString("primary")
    // Entries that come back null or empty are dropped, and an array with no usable entries
    // becomes null, e.g. ["", "B", "C"] gives ["B", "C"].
    val others = designerTags?.optJSONArray("others")
        ?.let { jsonArray ->
            (0 until jsonArray.length()).mapNotNull { index ->
                jsonArray.optNonEmptyStringAt(index)?.takeIf { it.isNotEmpty() }
            }.takeIf { it.isNotEmpty() }
        }
    // Only the first remaining tag becomes specialty, e.g. ["B", "C"] gives "B".
    val specialty = others?.getOrNull(0)
    val tags = parseTags(json)
    val distance = shopInfo?.optNonEmptyString("distance")
    val rankName = rankInfo?.optNonEmptyString("rank_name")
    val rankIcon = rankInfo?.optNonEmptyString("icon_url")
    val rankDisplay = rankInfo?.optNonEmptyString("display_url")
    // parseEvaluateTags returns (avatars, content), so second is the text and first is the icon
    // list.
    val evaluateContent = evaluateTags?.second
    val userIcons = evaluateTags?.first

    val resourceInfo: ResourceInfo? = ResourceInfoParser.parseResourceInfo(json, "resource_info")
    val advisoryInfo = with(AdvisoryInfoButtonParser) { json.parseButton("im_button") }
    // The user id check comes after all parsing, so a response without an id still runs the
    // resource and button parsers before returning null.
    if (userId.isNullOrBlank()) return null
    return WorkCollectionInfo(
        userId, name, avatar, score, ranking, indexIcon, style, specialty,
        tags, distance, rankName, rankIcon, rankDisplay, evaluateContent,
        userIcons, resourceInfo, advisoryInfo
    )
}

/**
 * Walks evaluate_tag_detail.evaluate_list, taking the first non-blank evaluate.content found and
 * up to three non-blank avatar URLs across all items; items that are not objects are skipped.
 */
fun parseEvaluateTags(root: JSONObject?, name: String): Pair<List<String>, String>? {
    if (root == null) return null
    val evaluateTags = root.optJSONObject(name) ?: return null
    val evaluateDetail = evaluateTags.optJSONObject("evaluate_tag_detail") ?: return null
    val evaluateList = evaluateDetail.optJSONArray("evaluate_list") ?: return null
    var content: String? = null
    val icons = ArrayList<String>()
    for (index in 0 until evaluateList.length()) {
        val evaluateItem = evaluateList.optJSONObject(index) ?: continue
        // Once content is set it is kept, so later items only contribute avatars.
        if (content.isNullOrBlank()) {
            val evaluate = evaluateItem.optJSONObject("evaluate")
            content = evaluate?.optNonEmptyString("content")
        }
        val userInfo = evaluateItem.optJSONObject("user_info")
        val icon = userInfo?.optNonEmptyString("avatar_url")
        if (!icon.isNullOrBlank() && icons.size < 3) {
            icons.add(icon)
        }
        if (!content.isNullOrBlank()) {
            icons.size
        }
    }
    // Both parts are needed: text without avatars, or avatars without text, yields null.
    if (content.isNullOrBlank() || icons.isEmpty()) return null
    return Pair(icons, content)
}

/**
 * Builds tags by user_info.quality_level: 4 gives a specialty and price line, 5 gives company
 * business entries, and any other level or a missing user_info gives null.
 */
fun parseTags(root: JSONObject?): List<String>? {
    if (root == null) return null
    val userInfo = root.optJSONObject("user_info")
    val qualityLevel = userInfo?.optInt("quality_level")
    if (qualityLevel == 4) {
        val tags = ArrayList<String>()
        val serviceInfo = userInfo?.optJSONObject("service_info")
        val goodStyles = serviceInfo?.optJSONArray("goodStyles")?.let { jsonArray ->
            (0 until jsonArray.length()).mapNotNull { index ->
                jsonArray.optNonEmptyStringAt(index)?.takeIf { it.isNotEmpty() }
            }.takeIf { it.isNotEmpty() }
        }
        // At most two styles are joined, e.g. ["A", "B", "C"] gives "A、B" and the tag "擅长A、B".
        val specialty = goodStyles?.take(2)?.joinToString("、")
        if (!specialty.isNullOrBlank()) {
            tags.add("擅长$specialty")
        }
        val avgPrice = serviceInfo?.optJSONObject("avgPrice")
        val priceAmount = avgPrice?.optNonEmptyString("amount")
        val priceUnit = avgPrice?.optNonEmptyString("unit")
        // Amount and unit must both be present, e.g. "300" with unit "/m2" gives "300/m2"; at
        // level 4 the list is returned even when empty.
        if (!priceAmount.isNullOrBlank() && !priceUnit.isNullOrBlank()) {
            tags.add("$priceAmount$priceUnit")
        }
        return tags
    }
    if (qualityLevel == 5) {
        // A missing company section or business_info array ends the parse with null.
        val companyInfo = root.optJSONObject("company_base_info") ?: return null
        val businessInfo = companyInfo.optJSONArray("business_info") ?: return null
        val tags = (0 until businessInfo.length()).mapNotNull { index ->
            businessInfo.optNonEmptyStringAt(index)?.takeIf { it.isNotEmpty() }
        }
        // A business_info array whose entries are all empty becomes null rather than an empty
        // list.
        return tags.ifEmpty { null }
    }
    return null
}
