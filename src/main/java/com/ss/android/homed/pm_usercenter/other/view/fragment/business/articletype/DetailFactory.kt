/*
 * Turns JSON into feed details: parseDetail reads a nested object, collects brand, shop and
 * article-type data from it, and gets its feeds from parseFeedList. Both functions return null
 * instead of an empty result, so callers only need a null check.
 */
@file:JvmName("DetailFactory")

package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

import com.ss.android.homed.pm_usercenter.author.feed.parser.AuthorFeedListParser
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pu_feed_card.bean.FeedList
import org.json.JSONObject

fun parseFeedList(json: JSONObject?, name: String): FeedList? {
    json ?: return null
    val array = json.optJSONArray(name) ?: return null

    val parser = AuthorFeedListParser()

    val feedList = FeedList()
    for (i in 0 until array.length()) {
        val feed = parser.buildFeed(array.optJSONObject(i))
        // Items for which buildFeed returns null are skipped, so an array of three items with one
        // null result gives a list of two feeds.
        feed ?: continue
        feedList.add(feed)
    }

    // An array whose items all fail to build counts as missing, which lets parseDetail fall back
    // to the next key.
    if (feedList.isEmpty()) {
        return null
    }
    return feedList
}

fun parseDetail(json: JSONObject?, name: String): FeedDetail? {
    json ?: return null
    val detail = json.optJSONObject(name) ?: return null

    val brand = BrandInfoParser.parse(detail)
    val shop = AuthorDetailParser.parse(detail)
    val articleTypes = parseArticleTypeList(detail)
    // Brand detail feeds take precedence; the dynamic list is the fallback
    val list = parseFeedList(detail, "brand_detail_list") ?: parseFeedList(detail, "dynamic_list")
    if (list == null || list.isEmpty()) {
        return null
    }

    return FeedDetailList(brand, shop, list, articleTypes)
}
