/*
 * Holds the parsed label entries for a house case as a mutable list and builds that list from a
 * JSON array. buildFromJson walks the array by index, parses each object through
 * HouseCaseLabelContent.buildFromJson and keeps only the non-null results. The companion method
 * and the instance overrides first ask PatchProxy, using the shared companion changeQuickRedirect.
 * When it reports the call supported, its result replaces the body; otherwise the plain ArrayList
 * behaviour runs.
 */
package com.ss.android.homed.pu_feed_card.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONArray

class HouseCaseLabelContentList : ArrayList<HouseCaseLabelContent>() {

    companion object {

        // Hotfix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun buildFromJson(array: JSONArray?): HouseCaseLabelContentList? {
            val result = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 65480)
            if (result.isSupported) {
                return result.result as HouseCaseLabelContentList?
            }
            // A null or empty array yields null rather than an empty list, so callers must
            // null-check. A non-empty array whose entries all parse to null still yields an empty,
            // non-null list.
            if (array == null || array.length() <= 0) {
                return null
            }

            val contents = HouseCaseLabelContentList()
            val count = array.length()

            for (i in 0 until count) {

                // optJSONObject gives null for entries that are not objects. With three entries
                // where the second parses to null, the list ends with two items in their original
                // order.
                val content = HouseCaseLabelContent.buildFromJson(array.optJSONObject(i))

                content?.let {
                    contents.add(it)
                }
            }

            return contents
        }
    }

    /**
     * Every override below has the same shape: proxy first, then the inherited ArrayList call with
     * the same arguments.
     */
    override fun contains(element: HouseCaseLabelContent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 65486)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            super.contains(element)
        }
    }

    override val size: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65491)
            return if (result.isSupported) {
                result.result as Int
            } else {
                super.size
            }
        }

    override fun indexOf(element: HouseCaseLabelContent): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 65493)
        return if (result.isSupported) {
            result.result as Int
        } else {
            super.indexOf(element)
        }
    }

    override fun lastIndexOf(element: HouseCaseLabelContent): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 65482)
        return if (result.isSupported) {
            result.result as Int
        } else {
            super.lastIndexOf(element)
        }
    }

    override fun remove(element: HouseCaseLabelContent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 65489)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            super.remove(element)
        }
    }

    override fun removeAt(index: Int): HouseCaseLabelContent {
        val result = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 65485)
        return if (result.isSupported) {
            result.result as HouseCaseLabelContent
        } else {
            super.removeAt(index)
        }
    }
}
