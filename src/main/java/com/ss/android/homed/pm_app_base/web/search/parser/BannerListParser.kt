/*
 * Builds a carousel BannerList from a response's "list" array. Each entry becomes a Banner2 with
 * an optional Image and an optional ad TagGroup built from its "ad_info" creatives. Control runs
 * parseData, then parseBannerList, parseBannerItems and parseBannerItem, which calls parseImage
 * and parseAdInfo, and parseAdInfo calls parseAdCreative once per creative. Invalid entries are
 * skipped, and a list left with nothing becomes null rather than empty. Every method first offers
 * its call to PatchProxy and returns the proxy's result when it is supported.
 */
package com.ss.android.homed.pm_app_base.web.search.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pi_basemodel.ad.tag.TagGroup
import com.ss.android.homed.pi_basemodel.ad.tag.TagItem
import com.ss.android.homed.pm_app_base.web.search.bean.Banner2
import com.ss.android.homed.pm_app_base.web.search.bean.BannerList
import com.ss.android.homed.pm_app_base.web.search.bean.Image
import com.ss.android.homed.pm_app_base.web.search.bean.ad.AdShowInfo
import com.ss.android.homed.pm_app_base.web.search.bean.ad.CreativeInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 *轮播
 */
class BannerListParser : ResponseParser<BannerList>() {

    override fun parseData(jsonObject: JSONObject?): BannerList? {
        return parseBannerList(jsonObject)
    }

    fun parseBannerList(jsonObject: JSONObject?): BannerList? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42971)
        if (proxyResult.isSupported) {
            return proxyResult.result as BannerList?
        }
        // A null response object or a missing "list" both give null.
        return if (jsonObject != null) parseBannerItems(getJsonArray(jsonObject, "list")) else null
    }

    private fun parseBannerItems(jsonArray: JSONArray?): BannerList? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonArray), this, changeQuickRedirect, false, 42966)
        if (proxyResult.isSupported) {
            return proxyResult.result as BannerList?
        }
        var bannerList: BannerList? = null
        if (jsonArray != null && jsonArray.length() > 0) {
            bannerList = BannerList()
            // getJsonObject hands back the element at index i, and parseBannerItem drops it when
            // it yields null, so one bad entry does not stop the loop.
            for (i in 0 until jsonArray.length() step 1) {
                parseBannerItem(getJsonObject(jsonArray, i))?.let {
                    bannerList.add(it)
                }
            }
            // If every entry fails, for example three entries that all have a blank id, the result
            // is null, the same as an empty array. Callers therefore never see an empty
            // BannerList.
            if (bannerList.size == 0) bannerList = null
        }
        return bannerList
    }

    /**
     * All fields are read before the id check, so the image and ad parsing run even for entries
     * that are then dropped.
     */
    private fun parseBannerItem(jsonObject: JSONObject?): Banner2? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42967)
        if (proxyResult.isSupported) {
            return proxyResult.result as Banner2?
        }
        jsonObject ?: return null
        val id = getString(jsonObject, "id")
        val type = getInt(jsonObject, "type")
        val subType = getInt(jsonObject, "sub_type")
        val title = getString(jsonObject, "image")
        val link = getString(jsonObject, "url")
        val image = parseImage(getJsonObject(jsonObject, "image_info"))
        val adInfo = parseAdInfo(jsonObject, "ad_info")
        // The id is the only required field. A null image or null ad info still leaves the banner
        // in place.
        if (id.isNullOrBlank()) return null
        val banner2 = Banner2()
        banner2.subtitle = id
        banner2.type = type
        banner2.sort = subType
        banner2.setTitle(title)
        banner2.link = link
        banner2.image = image
        banner2.adInfo = adInfo
        return banner2
    }

    /**
     * Returns null when the object is null or fails the URL check below.
     */
    private fun parseImage(jsonObject: JSONObject?): Image? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42970)
        if (proxyResult.isSupported) {
            return proxyResult.result as Image?
        }
        jsonObject ?: return null
        val url = getString(jsonObject, "url")
        val uri = getString(jsonObject, "uri")
        val dynamicUrl = getString(jsonObject, "dynamic_url")
        val backupDynamicUrl = getString(jsonObject, "dynamic_backup_url")
        // Read with org.json's optString instead of the getString helper, so a missing key gives
        // an empty string.
        val watermarkUrl = jsonObject.optString("watermark_url")
        val height = getInt(jsonObject, "height")
        val width = getInt(jsonObject, "width")
        // uri is required, plus at least one of url, dynamic_url or dynamic_backup_url. For
        // example, uri "a" with only dynamic_url set is kept, while a blank uri is dropped even
        // when url is present.
        if (uri.isNullOrBlank() || (url.isNullOrBlank() && dynamicUrl.isNullOrBlank() && backupDynamicUrl.isNullOrBlank())) return null
        val image = Image()
        image.uri = uri
        image.url = url
        image.dynamicUrl = dynamicUrl
        image.backupDynamicUrl = backupDynamicUrl
        image.watermarkUrl = watermarkUrl
        image.height = height
        image.width = width
        return image
    }

    /**
     * Looks up the ad block under key inside the banner object and returns null when it is absent.
     */
    private fun parseAdInfo(jsonObject: JSONObject?, key: String): TagGroup? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject, key), this, changeQuickRedirect, false, 42968)
        if (proxyResult.isSupported) {
            return proxyResult.result as TagGroup?
        }
        val adJsonObj = jsonObject?.optJSONObject(key)
        adJsonObj ?: return null
        // The whole ad block is kept as its JSON string and passed into AdShowInfo along with the
        // parsed fields.
        val showInfoString = adJsonObj.toString()
        // Only a report_show value of 1 gives true. A missing key reads as 0, so it gives false.
        val showReport = adJsonObj.optInt("report_show") == 1
        val adEntrance = JsonUtils.optNonEmptyString(adJsonObj, "ad_entrance")
        val listArray = adJsonObj.optJSONArray("list")
        val itemList = ArrayList<TagItem>().apply {
            // The loop runs only when "list" is a non-empty array, which makes the non-null
            // assertion on its length hold.
            if (listArray?.length() ?: 0 > 0) {
                for (i in 0 until listArray?.length()!!) {
                    parseAdCreative(listArray, i)?.let { add(it) }
                }
            }
        }
        // An empty result means the ad block had no valid creatives, so no AdShowInfo is built.
        val listCreative = if (itemList.isEmpty()) null else itemList
        return if (showInfoString.isNotBlank() && listCreative != null) {
            AdShowInfo(showInfoString, showReport, adEntrance, listCreative)
        } else null
    }

    /**
     * Turns one entry of the ad "list" array into a CreativeInfo, or null when the entry is not an
     * object.
     */
    private fun parseAdCreative(jsonArray: JSONArray?, index: Int): TagItem? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonArray, index), this, changeQuickRedirect, false, 42969)
        if (proxyResult.isSupported) {
            return proxyResult.result as TagItem?
        }
        val creativeJsonObj = jsonArray?.optJSONObject(index)
        creativeJsonObj ?: return null
        val creativeId = JsonUtils.optNonEmptyString(creativeJsonObj, "creative_id")
        val logExtra = JsonUtils.optNonEmptyString(creativeJsonObj, "log_extra")
        // Both creative_id and log_extra must come back non-null from optNonEmptyString. Otherwise
        // the creative is skipped.
        return if (creativeId != null && logExtra != null) {
            CreativeInfo(creativeId, logExtra)
        } else null
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
