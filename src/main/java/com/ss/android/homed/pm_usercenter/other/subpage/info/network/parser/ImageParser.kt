/*
 * Maps one JSON object from a picture array to an Image. Plain fields are read with the org.json
 * opt getters, so missing strings become "", missing numbers become 0 and missing flags become
 * false. Host names and the dynamic, backup and watermark URLs are collected next. An entry with
 * no usable URL is rejected with null, which ImageListParser uses to drop it. When PatchProxy
 * reports isSupported, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.network.parser

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pu_feed_card.bean.Image
import org.json.JSONArray

object ImageParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseImage(jsonArray: JSONArray?, index: Int): IImage? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                jsonArray,
                index
            ), null, changeQuickRedirect, true, 59825
        )
        if (result.isSupported) {
            return result.result as IImage?
        }

        // A null array, an index past the array's end, or an element that is not an object all
        // return null.
        val jsImage = jsonArray?.optJSONObject(index) ?: return null
        val id = jsImage.optString("source_id")
        val type = jsImage.optString("source_type")
        val uri = jsImage.optString("uri")
        val url = jsImage.optString("url")
        // url_list is read as a single string, not as an array.
        val urlList = jsImage.optString("url_list")
        val width = jsImage.optInt("width")
        val height = jsImage.optInt("height")
        val isUserFavor = jsImage.optBoolean("user_favor")
        // source_name is stored as waterMark, and source_protect is passed to setWaterMarkOpen.
        val waterMark = jsImage.optString("source_name")
        val waterMarkOpen = jsImage.optBoolean("source_protect")
        // Non-empty host strings only; no hosts at all gives null
        val hostsArray = jsImage.optJSONArray("hosts")
        val hostList = ArrayList<String>()
        if (hostsArray != null) {
            for (i in 0 until hostsArray.length()) {
                val host = JsonUtils.optStringAt(hostsArray, i)
                if (!host.isNullOrEmpty()) {
                    hostList.add(host)
                }
            }
        }
        val cdnHosts = if (hostList.isEmpty()) null else hostList.toTypedArray()
        // These three URLs are read through JsonUtils.optString rather than the org.json getters
        // used above.
        val dynamicUrl = JsonUtils.optString(jsImage, "dynamic_url")
        val backupDynamicUrl = JsonUtils.optString(jsImage, "dynamic_backup_url")
        val watermarkUrl = JsonUtils.optString(jsImage, "watermark_url")

        // An image is rejected only when url, dynamic_url and dynamic_backup_url are all empty.
        // For example, an entry with just a uri and a size returns null, while an entry with only
        // dynamic_url set is kept.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(dynamicUrl) && TextUtils.isEmpty(
                backupDynamicUrl
            )
        ) {
            return null
        }

        // Every value is copied exactly as read, and the URL check above is the only condition
        // applied.
        val feedImageEntity = Image()
        feedImageEntity.id = id
        feedImageEntity.type = type
        feedImageEntity.uri = uri
        feedImageEntity.url = url
        feedImageEntity.urlList = urlList
        feedImageEntity.width = width
        feedImageEntity.height = height
        feedImageEntity.setUserFavor(isUserFavor)
        feedImageEntity.waterMark = waterMark
        feedImageEntity.setWaterMarkOpen(waterMarkOpen)
        feedImageEntity.cdnHosts = cdnHosts
        feedImageEntity.dynamicUrl = dynamicUrl
        feedImageEntity.backupDynamicUrl = backupDynamicUrl
        feedImageEntity.watermarkUrl = watermarkUrl
        return feedImageEntity
    }

}
