/*
 * Builds image groups and single images from org.json objects. parseImageGroup finds a named child
 * object and reads brand info and author detail from it. It passes each entry of the child's
 * "images" array through parseImage and wraps the results in a ReadOnlyImageGroup. parseImage
 * either hands the entry to Image.buildFromJson or fills a new Image field by field, depending on
 * whether any url field is present.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup

import android.text.TextUtils
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pu_feed_card.bean.Image
import org.json.JSONArray
import org.json.JSONObject

object ImageGroupJsonParser {

    @JvmStatic
    fun parseImageGroup(obj: JSONObject?, name: String): ImageGroup? {
        // A null obj, or no object under name, ends parsing with null before anything else is
        // read.
        var groupObj = obj?.optJSONObject(name) ?: return null
        val mBrandInfo = BrandInfoParser.parse(groupObj)
        val mAuthorDetail = AuthorDetailParser.parse(groupObj)
        val imagesArr = groupObj.optJSONArray("images");
        // Entries that parseImage rejects are dropped; e.g. if the first and third of three
        // entries are not objects, at most one image is kept, and if none is usable the result is
        // null.
        val mImages = if (imagesArr != null && imagesArr.length() > 0) {
            val list = ArrayList<Image>()
            for (index in 0 until imagesArr.length()) {
                val image = parseImage(imagesArr, index)
                if (image != null) {
                    list.add(image)
                }
            }
            if (list.isEmpty()) null else list
        } else null

        // A group with no images is never built, so callers get null rather than an empty
        // ImageGroup.
        if (mImages == null || mImages.isEmpty()) return null
        return ReadOnlyImageGroup(mBrandInfo, mAuthorDetail, mImages)
    }

    @JvmStatic
    fun parseImage(array: JSONArray?, i: Int): Image? {
        // Returns null for a null array, an out-of-range index or an entry that is not an object.
        var imageObj: JSONObject? = array?.optJSONObject(i) ?: return null
        val mId = JsonUtils.optNonEmptyString(imageObj, "source_id")
        val mType = JsonUtils.optNonEmptyString(imageObj, "source_type")
        // The !! cannot fail here, because a null entry has already returned above.
        val mFavor = imageObj!!.optBoolean("user_favor")
        val mUrl = JsonUtils.optNonEmptyString(imageObj, "url")
        val mUri = JsonUtils.optNonEmptyString(imageObj, "uri")
        val mWidth: Int = imageObj.optInt("width")
        val mHeight: Int = imageObj.optInt("height")
        val mUrlList = JsonUtils.optNonEmptyString(imageObj, "url_list")
        val hostArray = imageObj.optJSONArray("hosts")
        // Hosts that come back null or empty are skipped, so ["a", ""] becomes ["a"], and a list
        // left empty becomes null.
        val mHosts = if (hostArray != null && hostArray.length() > 0) {
            val list = ArrayList<String>()
            for (index in 0 until hostArray.length()) {
                val host = JsonUtils.optString(hostArray, index)
                if (!host.isNullOrEmpty()) {
                    list.add(host)
                }
            }
            if (list.isEmpty()) null else list
        } else null
        val mSourceName = JsonUtils.optNonEmptyString(imageObj, "source_name")
        val mSourceProtect = imageObj.optBoolean("source_protect")
        val mContent = JsonUtils.optNonEmptyString(imageObj, "content")
        val mSourceJumpTip = JsonUtils.optNonEmptyString(imageObj, "source_jump_tip")
        val mDynamicUrl = JsonUtils.optNonEmptyString(imageObj, "dynamic_url")
        val mDynamicBackupUrl = JsonUtils.optNonEmptyString(imageObj, "dynamic_backup_url")
        val mWaterMarkUrl = JsonUtils.optNonEmptyString(imageObj, "watermark_url")
        // Without any usable url, fall back to the generic image parser
        if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mDynamicUrl) && TextUtils.isEmpty(
                mDynamicBackupUrl
            )
        ) {
            return Image.buildFromJson(imageObj)
        } else {
            // Reached when at least one of url, dynamic_url or dynamic_backup_url is non-empty;
            // e.g. an entry with only dynamic_url still takes this path.
            val image = Image()
            image.setId(mId)
            image.setType(mType)
            image.setUserFavor(mFavor)
            image.setUrl(mUrl)
            image.setUrlList(mUrlList)
            image.setUri(mUri)
            image.setWidth(mWidth)
            image.setHeight(mHeight)
            // An absent or all-empty hosts array gives null here, not an empty array.
            image.setCdnHosts(mHosts?.toTypedArray())
            // source_name goes to setWaterMark and source_protect to setWaterMarkOpen, so the JSON
            // keys and setter names differ.
            image.setWaterMark(mSourceName)
            image.setWaterMarkOpen(mSourceProtect)
            image.setContent(mContent)
            image.setSourceJumpTip(mSourceJumpTip)
            image.setDynamicUrl(mDynamicUrl)
            image.setBackupDynamicUrl(mDynamicBackupUrl)
            image.setWatermarkUrl(mWaterMarkUrl)
            return image
        }
    }

}
