/*
 * Holds a list of QuickOperateTab entries, built either from a JSONArray or as a one-item default.
 * buildFromJson hands off to parseList, and createSeeDecoTabList hands off to createDefaultList.
 * The static entry points call PatchProxy with a null receiver, the helpers call it with the
 * companion, and every method returns a proxied result when one is supported. The query and
 * removal overrides otherwise fall through to ArrayList. Callers of buildFromJson must handle
 * null, since an absent, empty or wholly unparsed array yields no list.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.JvmStatic

import org.json.JSONArray

/**
 * Each override below asks PatchProxy with its own id before delegating to the ArrayList
 * behaviour.
 */
class QuickOperateTabList : ArrayList<QuickOperateTab>() {

    override fun contains(`object`: QuickOperateTab): Boolean {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 44141)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else super.contains(`object`)
    }

    override val size: Int
        get() {
            var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 44142)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Int
            } else super.size
        }

    override fun indexOf(`object`: QuickOperateTab): Int {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 44135)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else super.indexOf(`object`)
    }

    override fun lastIndexOf(`object`: QuickOperateTab): Int {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 44136)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else super.lastIndexOf(`object`)
    }

    override fun remove(`object`: QuickOperateTab): Boolean {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 44130)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else super.remove(`object`)
    }

    /**
     * When no proxied result applies, ArrayList throws IndexOutOfBoundsException for a location
     * outside 0 until size.
     */
    override fun removeAt(location: Int): QuickOperateTab {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(location), this, changeQuickRedirect, false, 44139)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as QuickOperateTab
        } else super.removeAt(location)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Without a proxied result, returns a new list holding just QuickOperateTab.defaultTip(),
         * so callers get one item rather than null.
         */
        @JvmStatic
        fun createSeeDecoTabList(): QuickOperateTabList {
            var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 44133)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as QuickOperateTabList
            } else createDefaultList()
        }

        @JvmStatic
        fun buildFromJson(array: JSONArray?): QuickOperateTabList? {
            var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(array), null, changeQuickRedirect, true, 44143)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as QuickOperateTabList
            } else parseList(array)
        }

        /**
         * Elements that are not objects come back from optJSONObject as null and are still passed
         * on. Any element for which QuickOperateTab.fromJson yields null is skipped, so three
         * elements with one skipped give a two-item list.
         */
        fun parseList(array: JSONArray?): QuickOperateTabList? {
            var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 44128)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as QuickOperateTabList
            }
            if (array != null && array.length() > 0) {
                val result = QuickOperateTabList()
                val length = array.length()
                for (i in 0 until length) {
                    val tab = QuickOperateTab.fromJson(array.optJSONObject(i))
                    tab?.let { result.add(tab) }
                }
                // An array whose elements are all skipped gives null rather than an empty list,
                // matching the null returned for a missing or empty array.
                return if (result.isEmpty()) null else result
            }
            return null
        }

        fun createDefaultList(): QuickOperateTabList {
            var patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44129)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as QuickOperateTabList
            }
            // Each call builds a fresh list, so a caller can mutate it without affecting lists
            // returned to other callers.
            val result = QuickOperateTabList()
            result.add(QuickOperateTab.defaultTip())
            return result
        }
    }
}
