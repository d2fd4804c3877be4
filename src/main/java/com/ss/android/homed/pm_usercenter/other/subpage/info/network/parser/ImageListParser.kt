/*
 * Turns a store picture response into an ImageList page for the shop picture request. Each element
 * of the "shop_pic_list" array is parsed by ImageParser. Entries that ImageParser rejects are
 * dropped, and the remaining images are wrapped with paging data read from the same JSON object.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.bean.ImageList
import org.json.JSONObject

class ImageListParser : ResponseParser<ImageList>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(`object`: JSONObject?): ImageList? = parseImageList(`object`)

    fun parseImageList(jsonObject: JSONObject?): ImageList? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(jsonObject),
            this,
            changeQuickRedirect,
            false,
            59826
        )
        if (result.isSupported) {
            return result.result as ImageList?
        }

        if (jsonObject == null) {
            return null
        }

        // A missing or non-array "shop_pic_list" gives null rather than an empty list.
        val jsArray = jsonObject.optJSONArray("shop_pic_list") ?: return null
        val imageArray = ArrayList<IImage>()
        for (index in 0 until jsArray.length()) {
            val image = ImageParser.parseImage(jsArray, index)
            if (image != null) {
                imageArray.add(image)
            }
        }
        // Keeps only the entries that are Image instances. ImageParser builds Image objects, so
        // nothing it returns is lost at this step.
        val imageList = imageArray.mapNotNull { item -> item as? Image }
        // When no entry survives, the whole page is null. Callers therefore see null both for a
        // missing list and for a list whose images all lacked URLs.
        if (imageList.isEmpty()) {
            return null
        }
        return ImageList().apply {
            addAll(imageList)
            // optInt yields 0 for a missing or non-numeric value, so offset becomes "0". has_more
            // counts as true only when it equals 1, and a missing pic_count gives a totalNum of 0.
            offset = jsonObject.optInt("offset").toString()
            setHasMore(jsonObject.optInt("has_more") == 1)
            totalNum = jsonObject.optInt("pic_count")
        }
    }
}
