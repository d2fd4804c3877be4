/*
 * Parses a JSONArray into a GuideRowList of ActionLink entries, adding each element for which
 * ActionLink.fromJson returns a value. Callers enter through buildFromJson. It offers the call to
 * PatchProxy in static form and otherwise runs parseList, which is guarded by a second PatchProxy
 * call. Each list override wraps its ArrayList counterpart in the same PatchProxy check, reads the
 * companion's changeQuickRedirect field, and casts the proxy result to the declared return type
 * when it reports isSupported.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic
import org.json.JSONArray

/**
 * List of action link
 */
class GuideRowList : ArrayList<ActionLink>() {

    /**
     * The element is the single proxied argument; unsupported calls fall back to ArrayList's
     * equals-based search.
     */
    override fun contains(element: ActionLink): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44491)
        return if (proxy.isSupported) proxy.result as Boolean else super.contains(element)
    }

    override fun indexOf(element: ActionLink): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44500)
        return if (proxy.isSupported) proxy.result as Int else super.indexOf(element)
    }

    override fun lastIndexOf(element: ActionLink): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44493)
        return if (proxy.isSupported) proxy.result as Int else super.lastIndexOf(element)
    }

    override fun remove(element: ActionLink): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44490)
        return if (proxy.isSupported) proxy.result as Boolean else super.remove(element)
    }

    /**
     * On the unsupported path, later elements shift left as with ArrayList.removeAt, and the
     * removed ActionLink is returned.
     */
    override fun removeAt(index: Int): ActionLink {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 44499)
        return if (proxy.isSupported) proxy.result as ActionLink else super.removeAt(index)
    }

    /**
     * Size is proxied too, so any code reading size on this list goes through PatchProxy first.
     */
    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44501)
            return if (proxy.isSupported) proxy.result as Int else super.size
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Convert json to [GuideRowList]
         */
        @JvmStatic
        fun buildFromJson(array: JSONArray?): GuideRowList? {
            // A null receiver and a true flag mark this as the static form of the check.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), null, changeQuickRedirect, true, 44489)
            return if (proxy.isSupported) proxy.result as GuideRowList? else parseList(array)
        }

        /**
         * Convert json to [GuideRowList]
         */
        fun parseList(array: JSONArray?): GuideRowList? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 44488)
            if (proxy.isSupported) {
                return proxy.result as GuideRowList?
            }
            // An empty array returns null below, the same as a null one.
            val validArray = if (array != null && array.length() > 0) array else null
            if (validArray != null) {
                val list = GuideRowList()
                for (i in 0 until validArray.length()) {
                    // Elements whose fromJson result is null are skipped, so for [x, y, z] with y
                    // failing the list is [x, z].
                    ActionLink.fromJson(validArray.optJSONObject(i))
                            ?.apply(list::add)
                }
                // The list is returned even if nothing parsed, so a non-empty array of only
                // invalid entries gives an empty GuideRowList.
                return list
            }
            return null
        }
    }
}
