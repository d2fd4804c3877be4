/*
 * Turns creator-center JSON payloads into bean objects: rank lists, hot selection, article lists,
 * images, AI advice, article types, activities and menu entries, data statistics and creation
 * classes. Entry methods such as parseAllRanks, parseArticleList or parseDataStatistic take
 * sub-objects and arrays out of the given JSONObject and pass each element to a single-item
 * parser, so data flows from a container down to its leaves. Every method first offers its
 * arguments to PatchProxy and, when the result reports support, returns that result and skips its
 * own parsing. All reads use the opt* getters, so a missing key gives a default or null instead of
 * an exception.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Article
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationClass
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Rank
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.bean.ImageList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless apart from the redirect field, so the parsers can be called from any caller in any
 * order. Each method passes PatchProxy a different integer constant, and that constant must stay
 * unique to its method.
 */
object CreatorCenterJsonParser {

    // Hotfix redirect; when a patch is installed, each parser defers to it first.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseAllRanks(json: JSONObject): CreatorRankBean {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52804)
        if (result.isSupported) {
            return result.result as CreatorRankBean
        }
        // optString never returns null, so the rank bean always gets a non-null link string even
        // when the key is absent.
        val topRightJumpLink = json.optString("top_right_jump_link")
        // Gives null when "lists" is missing or empty, so callers of CreatorRankBean must handle a
        // null rank array.
        val ranks = parseRankArray(json, "lists")
        return CreatorRankBean(ranks, topRightJumpLink)
    }

    @JvmStatic
    fun parseRankArray(json: JSONObject, key: String?): Array<Rank?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52806)
        if (result.isSupported) {
            return result.result as Array<Rank?>?
        }
        // Missing key, a non-array value and an empty array all end in the same null return below.
        // An empty array never yields an empty Kotlin array.
        val array = json.optJSONArray(key)
        val count = array?.length()
        if (array == null || count == null || count <= 0) {
            return null
        }
        // The result keeps the JSON positions. An entry that is not an object leaves a null slot
        // instead of being dropped, so [{...}, 5, {...}] becomes [Rank, null, Rank] with length 3.
        val rankArr = arrayOfNulls<Rank>(count)
        for (i in 0 until count) {
            val rankJson = array.optJSONObject(i)
            rankArr[i] = if (rankJson != null) parseSingleRank(rankJson) else null
        }
        return rankArr
    }

    @JvmStatic
    fun parseSingleRank(json: JSONObject): Rank {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52800)
        if (result.isSupported) {
            return result.result as Rank
        }
        // The nested "article_list" goes through parseSimpleArticleList, so a rank whose list is
        // missing or empty carries a null ArticleList, not an empty one.
        return Rank(json.optString("list_name"), json.optString("introduction"), json.optString("jump_link"), parseSimpleArticleList(json, "article_list"))
    }

    @JvmStatic
    fun parseHotSelection(json: JSONObject): ArticleMeta {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52812)
        if (result.isSupported) {
            return result.result as ArticleMeta
        }
        val hotSelection = json.optJSONObject("hot_selection")
        // id and name come from the nested "hot_selection" object and are null when it is absent.
        // Introduction, icon and link are read from the outer object, so the two sources can
        // disagree.
        val id = hotSelection?.optString("id")
        val name = hotSelection?.optString("name")
        val introduction = json.optString("introduction")
        val iconUrl = json.optString("icon_url")
        val jumpLink = json.optString("jump_link")
        val topArticleJson = json.optJSONObject("top_1_article")
        // The top article is optional. A missing "top_1_article" object gives a null topArticle,
        // not an Article made of defaults.
        val topArticle = if (topArticleJson != null) parseSimpleArticle(topArticleJson) else null
        return ArticleMeta(id, name, iconUrl, introduction, jumpLink, topArticle)
    }

    @JvmStatic
    fun parseSimpleArticleList(json: JSONObject, key: String): ArticleList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52813)
        if (result.isSupported) {
            return result.result as ArticleList?
        }
        val array = json.optJSONArray(key)
        val count = array?.length()
        // An empty array returns null even when total_number or has_more are present, so paging
        // info is lost whenever a page has no items.
        if (array == null || count == null || count <= 0) {
            return null
        }
        val articleList = ArticleList()
        // Paging fields are read from the same object that holds the array, not from the array
        // itself.
        articleList.mTotalCount = json.optInt("total_number", 0)
        articleList.mHasMore = json.optBoolean("has_more", false)
        articleList.mOffset = json.optString("offset")
        articleList.mDescription = json.optString("description")
        // Unlike the rank and paragraph arrays, this list is compacted. Non-object entries are
        // skipped, so three entries with one number give two articles, while mTotalCount still
        // reports total_number.
        for (i in 0 until count) {
            val articleJson = array.optJSONObject(i)
            val article = if (articleJson != null) parseSimpleArticle(articleJson) else null
            if (article != null) {
                articleList.add(article)
            }
        }
        return articleList
    }

    @JvmStatic
    fun parseSimpleArticle(json: JSONObject): Article {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52807)
        if (result.isSupported) {
            return result.result as Article
        }
        // Flat shape: every content field is read from the top level, and the author comes from
        // "media_account_info". Review, promote and label fields, edit action and AI advice are
        // null, all eight counters are 0, and both booleans are false. The arguments are
        // positional, so their order must match the Article constructor.
        return Article(
            json.optString("feed_type"), json.optString("group_id"), json.optString("display_url"),
            json.optString("title"), json.optString("content"), parseImageList(json, "cover_image_infos"),
            json.optString("create_time"), json.optString("button_url"), null, null, false, null, null,
            json.optJSONObject("media_account_info")?.optString("avatar_url"),
            json.optJSONObject("media_account_info")?.optString("name"),
            json.optJSONObject("media_account_info")?.optString("user_id"),
            0, 0, 0, 0, 0, 0, 0, 0, false, null, null
        )
    }

    @JvmStatic
    fun parseArticleList(json: JSONObject, key: String): ArticleList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52799)
        if (result.isSupported) {
            return result.result as ArticleList?
        }
        val array = json.optJSONArray(key)
        val count = array?.length()
        if (array == null || count == null || count <= 0) {
            return null
        }
        // Same container logic as parseSimpleArticleList, including the null-on-empty rule and
        // paging fields read from the outer object. Only the per-item parser differs: each entry
        // must be a wrapper that holds an "article" sub-object.
        val articleList = ArticleList()
        articleList.mTotalCount = json.optInt("total_number", 0)
        articleList.mHasMore = json.optBoolean("has_more", false)
        articleList.mOffset = json.optString("offset")
        articleList.mDescription = json.optString("description")
        for (i in 0 until count) {
            val articleJson = array.optJSONObject(i)
            // parseArticle always returns an Article, so the null check only drops entries that
            // are not JSON objects.
            val article = if (articleJson != null) parseArticle(articleJson) else null
            if (article != null) {
                articleList.add(article)
            }
        }
        return articleList
    }

    @JvmStatic
    fun parseArticle(json: JSONObject): Article {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52821)
        if (result.isSupported) {
            return result.result as Article
        }
        // Content fields live in this nested "article" object. When it is missing, every content
        // field of the result is null, while the status, stats and author fields below are still
        // read from the wrapper.
        val articleJson = json.optJSONObject("article")
        return Article(
            articleJson?.optString("feed_type"),
            articleJson?.optString("group_id"),
            articleJson?.optString("display_url"),
            articleJson?.optString("title"),
            articleJson?.optString("content"),
            if (articleJson != null) parseImageList(articleJson, "cover_image_infos") else null,
            articleJson?.optString("create_time"),
            articleJson?.optString("button_url"), json.optString("review_status"),
            json.optString("promote_status"), json.optBoolean("improbable"), json.optString("label_text"),
            json.optString("label_color"),
            json.optJSONObject("media_info")?.optString("avatar_url"),
            json.optJSONObject("media_info")?.optString("name"),
            json.optJSONObject("media_info")?.optString("user_id"),
            json.optInt("show_count"), json.optInt("show_delta_count"), json.optInt("read_count"),
            json.optInt("read_delta_count"), json.optInt("digged_favored_count"),
            json.optInt("digged_favored_delta_count"), json.optInt("opportunity_count"),
            json.optInt("opportunity_delta_count"), json.optBoolean("opportunity_visible"),
            json.optJSONObject("edit_button_action")?.let { parseEditButtonAction(it) },
            json.optJSONObject("ai_advice")?.let { parseAiAdvice(it) }
        )
    }

    @JvmStatic
    fun parseImageList(json: JSONObject, key: String): ImageList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52817)
        if (result.isSupported) {
            return result.result as ImageList?
        }
        // Missing key and empty array both return null, so an ImageList is never empty when
        // returned.
        val array = json.optJSONArray(key) ?: return null
        val length = array.length()
        if (length <= 0) {
            return null
        }
        val imageList = ImageList()
        // Non-object entries are skipped, so the list can hold fewer images than the JSON array.
        for (i in 0 until length) {
            val imageJson = array.optJSONObject(i)
            val image = if (imageJson != null) parseImage(imageJson) else null
            if (image != null) {
                imageList.add(image)
            }
        }
        return imageList
    }

    @JvmStatic
    fun parseImage(json: JSONObject): Image {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52803)
        if (result.isSupported) {
            return result.result as Image
        }
        val image = Image()
        image.setUri(json.optString("uri"))
        image.setUrl(json.optString("url"))
        // Width and height fall back to 0 when absent, so callers that compute an aspect ratio
        // must guard against a zero height.
        image.setWidth(json.optInt("width", 0))
        image.setHeight(json.optInt("height", 0))
        // "url_list" is stored through optString as a single string, not parsed into a list.
        image.setUrlList(json.optString("url_list"))
        image.setType(json.optString("source_type"))
        image.setWaterMark(json.optString("source_name"))
        image.setWaterMarkOpen(json.optBoolean("source_protect"))
        val hosts = json.optJSONArray("hosts")
        var strings: Array<String?>? = null
        if (hosts != null && hosts.length() > 0) {
            val hostList = ArrayList<String?>()
            val length = hosts.length()
            for (i in 0 until length) {
                if (String::class.java == String::class.java) {
                    // Each host goes through JsonUtils.optStringAt, and entries that come back
                    // null or empty are dropped. For example, ["a", "", "b"] gives ["a", "b"].
                    val host = JsonUtils.optStringAt(hosts, i)
                    if (!host.isNullOrEmpty() && (host == null || host is String)) {
                        hostList.add(host)
                    }
                } else {
                    hostList.add(null)
                }
            }
            // If no host survives the filter, the image gets null instead of an empty array, so a
            // null means there are no usable CDN hosts.
            strings = if (hostList.isEmpty()) null else hostList.toTypedArray()
        }
        image.setCdnHosts(strings)
        image.setDynamicUrl(json.optString("dynamic_url"))
        image.setBackupDynamicUrl(json.optString("dynamic_backup_url"))
        image.setWatermarkUrl(json.optString("watermark_url"))
        return image
    }

    @JvmStatic
    fun parseAiAdvice(json: JSONObject): Article.AiAdvice {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52815)
        if (result.isSupported) {
            return result.result as Article.AiAdvice
        }
        // The title is always a string. The paragraphs are null when "paragraph" is missing or
        // empty.
        return Article.AiAdvice(json.optString("title"), parseParagraphArray(json, "paragraph"))
    }

    @JvmStatic
    fun parseEditButtonAction(json: JSONObject): Article.EditButtonAction {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52811)
        if (result.isSupported) {
            return result.result as Article.EditButtonAction
        }
        // All three toast fields come from the same "toast" object and are all null when it is
        // absent. The type string is always present.
        return Article.EditButtonAction(
            json.optString("type"),
            json.optJSONObject("toast")?.optString("text"),
            json.optJSONObject("toast")?.optString("button"),
            json.optJSONObject("toast")?.optString("copy_url")
        )
    }

    @JvmStatic
    fun parseParagraphArray(json: JSONObject, key: String?): Array<Article.AiAdvice.Paragraph?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52805)
        if (result.isSupported) {
            return result.result as Array<Article.AiAdvice.Paragraph?>?
        }
        val array = json.optJSONArray(key)
        val count = array?.length()
        if (array == null || count == null || count <= 0) {
            return null
        }
        // Positional like parseRankArray: a non-object entry leaves a null paragraph at its index,
        // so consumers must skip null slots.
        val paragraphArr = arrayOfNulls<Article.AiAdvice.Paragraph>(count)
        for (i in 0 until count) {
            val paragraphJson = array.optJSONObject(i)
            paragraphArr[i] = if (paragraphJson != null) parseParagraph(paragraphJson) else null
        }
        return paragraphArr
    }

    @JvmStatic
    fun parseParagraph(json: JSONObject): Article.AiAdvice.Paragraph {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52822)
        if (result.isSupported) {
            return result.result as Article.AiAdvice.Paragraph
        }
        val textContent = json.optString("text_content")
        // The raw "rich_span_links" array is wrapped as {"links": [...]} and stored as text. When
        // the array is missing, org.json's put with a null value stores nothing, so the string is
        // "{}".
        val links = JSONObject().apply {
            put("links", json.optJSONArray("rich_span_links"))
        }.toString()
        return Article.AiAdvice.Paragraph(textContent, links)
    }

    @JvmStatic
    fun parseArticleTypes(jsonArray: JSONArray): ArticleTypeArray? {
        val result = PatchProxy.proxy(arrayOf<Any?>(jsonArray), null, changeQuickRedirect, true, 52801)
        if (result.isSupported) {
            return result.result as ArticleTypeArray?
        }
        // An empty array returns null rather than an empty ArticleTypeArray.
        val length = jsonArray.length()
        if (length <= 0) {
            return null
        }
        // One ArticleType per JSON position, built eagerly. The array is not compacted.
        val articleTypeArr = Array(length) { i -> parseArticleType(jsonArray.optJSONObject(i)) }
        return ArticleTypeArray(articleTypeArr)
    }

    @JvmStatic
    fun parseArticleType(json: JSONObject): ArticleType {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52816)
        if (result.isSupported) {
            return result.result as ArticleType
        }
        val articleType = json.optString("article_type")
        val name = json.optString("name")
        val iconUrl = json.optString("icon_url")
        val total = json.optInt("total")
        val unread = json.optInt("unread")
        // The constructor order (type, icon, name, unread, total) differs from the read order
        // above. Keep the arguments in this order when editing. Missing counts become 0.
        return ArticleType(articleType, iconUrl, name, unread, total)
    }

    @JvmStatic
    fun parseActivitiesAndEntrances(json: JSONObject): ActivitiesAndEntrances {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52819)
        if (result.isSupported) {
            return result.result as ActivitiesAndEntrances
        }
        // Activities and entries are parsed separately, so either part can be null while the other
        // is filled.
        return ActivitiesAndEntrances(parseActivityNoticeArray(json, "activities"), parseMenuEntranceArray(json, "entries"))
    }

    @JvmStatic
    fun parseActivityNoticeArray(json: JSONObject, key: String): Array<ActivitiesAndEntrances.ActivityNotice?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52814)
        if (result.isSupported) {
            return result.result as Array<ActivitiesAndEntrances.ActivityNotice?>?
        }
        val array = json.optJSONArray(key)
        val count = array?.length()
        if (array == null || count == null || count <= 0) {
            return null
        }
        // Positional: a non-object entry leaves a null notice at its index.
        val activityNoticeArr = arrayOfNulls<ActivitiesAndEntrances.ActivityNotice>(count)
        for (i in 0 until count) {
            val noticeJson = array.optJSONObject(i)
            activityNoticeArr[i] = if (noticeJson != null) parseActivityNotice(noticeJson) else null
        }
        return activityNoticeArr
    }

    @JvmStatic
    fun parseActivityNotice(json: JSONObject): ActivitiesAndEntrances.ActivityNotice {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52820)
        if (result.isSupported) {
            return result.result as ActivitiesAndEntrances.ActivityNotice
        }
        // "duration" defaults to 0 and "is_ad" to false when absent.
        return ActivitiesAndEntrances.ActivityNotice(json.optString("title"), json.optString("sub_title"), json.optString("url"), json.optInt("duration"), json.optBoolean("is_ad"), json.optString("image"), json.optString("tags"))
    }

    @JvmStatic
    fun parseMenuEntranceArray(json: JSONObject, key: String): Array<ActivitiesAndEntrances.MenuEntrance?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52797)
        if (result.isSupported) {
            return result.result as Array<ActivitiesAndEntrances.MenuEntrance?>?
        }
        val array = json.optJSONArray(key)
        val count = array?.length()
        if (array == null || count == null || count <= 0) {
            return null
        }
        // Positional like the notice array: a non-object entry leaves a null menu entry.
        val menuEntranceArr = arrayOfNulls<ActivitiesAndEntrances.MenuEntrance>(count)
        for (i in 0 until count) {
            val entranceJson = array.optJSONObject(i)
            menuEntranceArr[i] = if (entranceJson != null) parseMenuEntrance(entranceJson) else null
        }
        return menuEntranceArr
    }

    @JvmStatic
    fun parseMenuEntrance(json: JSONObject): ActivitiesAndEntrances.MenuEntrance {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52818)
        if (result.isSupported) {
            return result.result as ActivitiesAndEntrances.MenuEntrance
        }
        return ActivitiesAndEntrances.MenuEntrance(json.optString("title"), json.optString("img_url"), json.optString("url"))
    }

    @JvmStatic
    fun parseDataStatistic(json: JSONObject): DataStatistic {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52802)
        if (result.isSupported) {
            return result.result as DataStatistic
        }
        // Every counter and its delta default to 0 through optInt, so a payload missing all stats
        // still produces a DataStatistic made of zeros.
        val statType = json.optInt("stat_type")
        val showCount = json.optInt("show_count")
        val showDeltaCount = json.optInt("show_delta_count")
        val readCount = json.optInt("read_count")
        val readDeltaCount = json.optInt("read_delta_count")
        val diggedFavoredCount = json.optInt("digged_favored_count")
        val diggedFavoredDeltaCount = json.optInt("digged_favored_delta_count")
        val fanCount = json.optInt("fan_count")
        val fanDeltaCount = json.optInt("fan_delta_count")
        val homepageVisitedCount = json.optInt("homepage_visited_count")
        val homepageVisitedDeltaCount = json.optInt("homepage_visited_delta_count")
        val opportunityCount = json.optInt("opportunity_count")
        val opportunityDeltaCount = json.optInt("opportunity_delta_count")
        val opportunityVisible = json.optBoolean("opportunity_visible")
        val opportunityTipsJson = json.optJSONObject("opportunity_tips")
        // Opportunity tips are parsed only when "opportunity_tips" is an object, and are null
        // otherwise. The argument order must match the DataStatistic constructor exactly, because
        // adjacent ints of the same type would swap without any compile error.
        return DataStatistic(statType, showCount, showDeltaCount, readCount, readDeltaCount, diggedFavoredCount, diggedFavoredDeltaCount, fanCount, fanDeltaCount, homepageVisitedCount, homepageVisitedDeltaCount, opportunityCount, opportunityDeltaCount, opportunityVisible, if (opportunityTipsJson != null) parseOpportunityTips(opportunityTipsJson) else null, json.optString("stat_tip_text"), json.optString("data_declaration_url"))
    }

    @JvmStatic
    fun parseOpportunityTips(json: JSONObject): DataStatistic.OpportunityTips {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52810)
        if (result.isSupported) {
            return result.result as DataStatistic.OpportunityTips
        }
        // Both fields come from optString, so neither is ever null.
        return DataStatistic.OpportunityTips(json.optString("title"), json.optString("description"))
    }

    @JvmStatic
    fun parseCreationClassArray(json: JSONObject, key: String): CreationGroup? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json, key), null, changeQuickRedirect, true, 52798)
        if (result.isSupported) {
            return result.result as CreationGroup?
        }
        val array = json.optJSONArray(key)
        val count = array?.length()
        // An empty or missing array returns a null group even if "top_right_jump_link" is set, so
        // the link is shown only together with at least one class.
        if (array == null || count == null || count <= 0) {
            return null
        }
        // One CreationClass per array index. The link is read from the outer object, not from the
        // array.
        val creationClassArr = Array(count) { i -> parseCreationClass(array.optJSONObject(i)) }
        return CreationGroup(creationClassArr, json.optString("top_right_jump_link"))
    }

    @JvmStatic
    fun parseCreationClass(json: JSONObject): CreationClass {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 52808)
        if (result.isSupported) {
            return result.result as CreationClass
        }
        // The class carries only an image URL and a jump link. Both are non-null strings even when
        // absent.
        return CreationClass(json.optString("image_url"), json.optString("jump_link"))
    }
}
