/*
 * Turns a JSONArray into a GuideCardList of GuideSection items via GuideSection.fromJson, skipping
 * elements that produce null. buildFromJson checks PatchProxy in static form and otherwise calls
 * parseList, which checks PatchProxy again with the companion as receiver before parsing. The
 * lookup, removal and size overrides also ask PatchProxy through the shared changeQuickRedirect
 * field and fall back to ArrayList when the result is not supported. The parser returns null only
 * for null or zero-length input.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic
import org.json.JSONArray

/**
 * List of GuideSection
 */
class GuideCardList : ArrayList<GuideSection>() {

    /**
     * Casts the proxy result to Boolean when it is supported; otherwise ArrayList's equals-based
     * lookup applies.
     */
    override fun contains(element: GuideSection): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44474)
        return if (proxy.isSupported) proxy.result as Boolean else super.contains(element)
    }

    override fun indexOf(element: GuideSection): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44476)
        return if (proxy.isSupported) proxy.result as Int else super.indexOf(element)
    }

    override fun lastIndexOf(element: GuideSection): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44478)
        return if (proxy.isSupported) proxy.result as Int else super.lastIndexOf(element)
    }

    override fun remove(element: GuideSection): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44473)
        return if (proxy.isSupported) proxy.result as Boolean else super.remove(element)
    }

    /**
     * The index is boxed into the argument array. On the unsupported path ArrayList's bounds
     * checks apply, so an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): GuideSection {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 44475)
        return if (proxy.isSupported) proxy.result as GuideSection else super.removeAt(index)
    }

    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44485)
            return if (proxy.isSupported) proxy.result as Int else super.size
        }

    companion object {
        /**
         * One field shared by all PatchProxy calls here, both instance and static.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Convert json to [GuideCardList]
         */
        @JvmStatic
        fun buildFromJson(array: JSONArray?): GuideCardList? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), null, changeQuickRedirect, true, 44482)
            return if (proxy.isSupported) proxy.result as GuideCardList? else parseList(array)
        }

        /**
         * Convert json to [GuideCardList]
         */
        fun parseList(array: JSONArray?): GuideCardList? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 44472)
            if (proxy.isSupported) {
                return proxy.result as GuideCardList?
            }
            // Only a non-null array with at least one element is parsed.
            val validArray = if (array != null && array.length() > 0) array else null
            if (validArray != null) {
                val list = GuideCardList()
                for (i in 0 until validArray.length()) {
                    // Entries that are not JSON objects reach fromJson as null via optJSONObject.
                    // Any null result is dropped, and the remaining items keep their order.
                    GuideSection.fromJson(validArray.optJSONObject(i))
                            ?.apply(list::add)
                }
                // The list is returned even when empty, so an array of three entries that all fail
                // to parse yields an empty GuideCardList, not null.
                return list
            }
            return null
        }
    }
}
