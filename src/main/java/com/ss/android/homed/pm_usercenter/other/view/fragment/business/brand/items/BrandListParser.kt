/*
 * Turns a JSON response into a SeedTagList of brand items, and turns that list into a UiBeanList
 * for display. parseBrandList reads the object under the given key and pulls brand info and author
 * detail from it. It then builds one item for each object in that object's "content" array through
 * parseBrandItem. toUiList copies each item's fields into a BrandUiItem. Every public method first
 * calls PatchProxy.proxy with its arguments and returns the proxy's result when isSupported is
 * true, so the parsing below runs only when it is not.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.UiBeanList
import org.json.JSONArray
import org.json.JSONObject

object BrandListParser {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns null when json is null, when name holds no object, or when no element of "content"
     * parses to an item. For example, a content array of [object, 5, object] yields a list of two
     * items, because parseBrandItem gives null for the number and the type check below skips it.
     */
    @JvmStatic
    fun parseBrandList(json: JSONObject?, name: String): SeedTagList? {
        val proxy =
            PatchProxy.proxy(arrayOf(json, name), null, quickRedirect, true, 61289)
        if (proxy.isSupported) {
            return proxy.result as SeedTagList?
        }
        if (json == null) {
            return null
        }
        val obj = json.optJSONObject(name)
        if (obj == null) {
            return null
        }
        // Info and detail are parsed from the same object as the items, so they are read even when
        // the result is later dropped for having no items.
        val info = BrandInfoParser.parse(obj)
        val detail = AuthorDetailParser.parse(obj)
        var items: MutableList<BrandItem>? = null
        if (obj != null) {
            val array = obj.optJSONArray("content")
            if (array != null && array != null && array.length() > 0) {
                val listBuilder = ArrayList<BrandItem>()
                val length = array.length()
                for (index in 0 until length) {
                    // String branch only applies when the element type is String
                    if (BrandItem::class == String::class) {
                        val item = array.optStringAt(index)
                        if (!item.isNullOrEmpty() && (item as Any) is BrandItem) {
                            listBuilder.add(item as BrandItem)
                        }
                    } else {
                        val parsed = parseBrandItem(array, index)
                        if (parsed is BrandItem) {
                            listBuilder.add(parsed)
                        }
                    }
                }
                if (!listBuilder.isEmpty()) {
                    items = listBuilder
                }
            }
        }
        return if (items.isNullOrEmpty()) null else ReadOnlyBrandList(info, detail, items)
    }

    /**
     * optJSONObject gives null for an index out of range or for an element that is not a JSON
     * object, so such entries come back as null and the caller skips them. The nine keys are
     * passed by position, so their order must match BrandItemData's constructor.
     */
    @JvmStatic
    fun parseBrandItem(array: JSONArray?, index: Int): BrandItem? {
        val proxy =
            PatchProxy.proxy(arrayOf(array, index), null, quickRedirect, true, 61290)
        if (proxy.isSupported) {
            return proxy.result as BrandItem?
        }

        val obj = array?.optJSONObject(index) ?: return null
        return BrandItemData(
            obj.optNonEmptyString("pic"),
            obj.optNonEmptyString("abstract"),
            obj.optNonEmptyString("view_count"),
            obj.optNonEmptyString("avatar_url"),
            obj.optNonEmptyString("user_name"),
            obj.optNonEmptyString("v_url_small"),
            obj.optNonEmptyString("style_img"),
            obj.optNonEmptyString("display_url"),
            obj.optNonEmptyString("group_id")
        )
    }

    /**
     * Returns null for a null or empty list. Otherwise each item is copied field by field into a
     * BrandUiItem, and the two paddings pass through unchanged to UiBeanList.
     */
    @JvmStatic
    fun toUiList(seedTagList: SeedTagList?, paddingLeft: Int, paddingRight: Int): UiBeanList? {

        val proxy =
            PatchProxy.proxy(
                arrayOf(seedTagList, paddingLeft, paddingRight),
                null,
                quickRedirect,
                true,
                61291
            )
        if (proxy.isSupported) {
            return proxy.result as UiBeanList?
        }
        if (seedTagList.isNullOrEmpty()) {
            return null
        }
        val items = seedTagList!!.map {
            BrandUiItem(
                it.pic,
                it.abstractText,
                it.viewCount,
                it.avatarUrl,
                it.userName,
                it.vUrlSmall,
                it.styleImg,
                it.displayUrl,
                it.groupId
            )
        }
        return if (items.isNullOrEmpty()) null else UiBeanList(items, paddingLeft, paddingRight)
    }
}
