/*
 * Turns a goods JSON response into GoodsItem2 and BusinessCase objects. parseGoodsList reads the
 * paging fields and then parses each array entry through parseGoods, which calls parseIconStyle
 * for the badge. At each level, missing or blank required data produces a null result instead of
 * an exception.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.api.utils.optParseList
import org.json.JSONArray
import org.json.JSONObject

/**
 * 解析营销标签
 */
fun parseIconStyle(jsonObject: JSONObject?, key: String): GoodsBadge? {
    if (jsonObject == null) {
        return null
    }
    // optJSONObject returns null both when the key is missing and when its value is not an object,
    // so a wrong type is treated like absence.
    val child = jsonObject.optJSONObject(key) ?: return null
    val startColor = JsonUtils.optNonEmptyString(child, "start_color")
    val endColor = JsonUtils.optNonEmptyString(child, "end_color")
    val text = JsonUtils.optNonEmptyString(child, "text")
    // All three values are needed, so a blank end_color alone drops the whole badge.
    if (startColor.isNullOrBlank() || endColor.isNullOrBlank() || text.isNullOrBlank()) {
        return null
    }
    return IconStyleImpl(startColor, endColor, text)
}

/**
 * 解析商品数据
 */
fun parseGoods(jsonArray: JSONArray?, index: Int): GoodsItem? {
    if (jsonArray == null) {
        return null
    }
    // An index out of range, or an entry that is not an object, yields null here.
    val child = jsonArray.optJSONObject(index) ?: return null
    val goodsId = JsonUtils.optNonEmptyString(child, "goods_id")
    val goodsTitle = JsonUtils.optNonEmptyString(child, "title")
    val goodsPrice = JsonUtils.optNonEmptyString(child, "price_label")
    val goodsSource = JsonUtils.optNonEmptyString(child, "goods_source")
    val jumpUrl = JsonUtils.optNonEmptyString(child, "goods_url")
    val imageUrl = JsonUtils.optNonEmptyString(child, "img_url")
    val linePrice = JsonUtils.optNonEmptyString(child, "line_price")
    val labels = child.optParseList<String>("labels") { dest, i ->
        if (String::class.java == String::class.java) {
            // A label that is null or empty maps to null instead of a string.
            val label = JsonUtils.optStringAt(dest, i)
            if (!label.isNullOrEmpty()) {
                label
            } else {
                null
            }
        } else {
            null
        }
    }
    val iconStyle = parseIconStyle(child, "icon_style")
    // Only these five fields are required, so an item is kept even when its source, line price,
    // labels or badge are missing.
    if (goodsId.isNullOrBlank() || goodsTitle.isNullOrBlank() || goodsPrice.isNullOrBlank() || jumpUrl.isNullOrBlank() || imageUrl.isNullOrBlank()) {
        return null
    }
    return GoodsItem2(
        goodsId,
        goodsTitle,
        goodsPrice,
        linePrice,
        goodsSource,
        jumpUrl,
        imageUrl,
        labels,
        iconStyle
    )
}

/**
 * 解析商品列表数据
 */
fun parseGoodsList(jsonObject: JSONObject?): BusinessCase? {
    if (jsonObject == null) {
        return null
    }
    val total = jsonObject.optInt("total")
    val offset = jsonObject.optInt("offset")
    // Any has_more value other than 1, including an absent key, means there is no further page.
    val hasMore = jsonObject.optInt("has_more") == 1
    val list = jsonObject.optParseList<GoodsItem>("list") { dest, i ->
        parseGoods(dest, i)
    }
    // An empty page returns null rather than an empty BusinessCase, so the caller gets no offset
    // or has_more in that case.
    if (list.isNullOrEmpty()) {
        return null
    }
    val case = BusinessCase(total, offset, hasMore)
    case.addAll(list)
    return case
}
