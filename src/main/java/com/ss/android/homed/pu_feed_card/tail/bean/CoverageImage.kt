/*
 * Parses image records with a height, width, uri and url from JSON and compares them by value. The
 * static parsers and each instance method first pass their arguments to PatchProxy with
 * patchRedirect; when the returned redirector reports isSupported, its result is cast and
 * returned, and the local code below is skipped. parseArray feeds each array slot to parse, and
 * equals and hashCode use the same four fields.
 */
package com.ss.android.homed.pu_feed_card.tail.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONArray
import org.json.JSONObject

class CoverageImage(
    private val height: Int,
    private val uri: String?,
    private val url: String?,
    private val width: Int
) {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun parseArray(array: JSONArray?): Array<CoverageImage>? {
            val redirector = PatchProxy.proxy(arrayOf(array), this, patchRedirect, false, 68451)
            if (redirector.isSupported) {
                return redirector.result as Array<CoverageImage>?
            }
            // A null array gives null here, and an empty array gives null on the next check, so
            // callers never receive an empty array.
            val length = array?.length() ?: return null
            if (length <= 0) {
                return null
            }
            // Each slot maps to one image at the same index, so slots are never dropped; a slot
            // that is not an object is parsed as an empty object, which gives height 0, width 0
            // and an empty uri and url.
            return Array(length) {
                Companion.parse(array.optJSONObject(it) ?: JSONObject())
            }
        }

        @JvmStatic
        fun parse(jsonObject: JSONObject): CoverageImage {
            val redirector = PatchProxy.proxy(arrayOf(jsonObject), this, patchRedirect, false, 68452)
            if (redirector.isSupported) {
                return redirector.result as CoverageImage
            }
            val height = jsonObject.optInt("height")
            val uri = jsonObject.optString("uri")
            val url = jsonObject.optString("url")
            val width = jsonObject.optInt("width")
            return CoverageImage(height, uri, url, width)
        }
    }

    override fun equals(other: Any?): Boolean {
        val redirector = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 68456)
        if (redirector.isSupported) {
            return redirector.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is CoverageImage || height != other.height || uri != other.uri || url != other.url || width != other.width) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68454)
        if (redirector.isSupported) {
            return redirector.result as Int
        }
        // Folds the four fields in the order that equals compares them, and a null string counts
        // as 0; for example, height 2, null uri, null url and width 3 give ((2*31)*31)*31+3 =
        // 59585.
        return (((height.hashCode() * 31 + (uri?.hashCode() ?: 0)) * 31
                + (url?.hashCode() ?: 0)) * 31
                + width.hashCode())
    }

    override fun toString(): String {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68457)
        if (redirector.isSupported) {
            return redirector.result as String
        }
        return "CoverageImage(mHeight=$height, mUri=$uri, mUrl=$url, mWidth=$width)"
    }
}
