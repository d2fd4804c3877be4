/*
 * Holds ProviderInfo entries parsed from a JSONArray and routes its lookup, removal and size calls
 * through PatchProxy before falling back to ArrayList. Callers normally enter through
 * buildFromJson. It asks PatchProxy first and then delegates to parseList. parseList asks again
 * with the companion as receiver, then converts each array element with ProviderInfo.fromJson. The
 * changeQuickRedirect field in the companion is passed to every PatchProxy call in the class.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic
import org.json.JSONArray

class CompanyList : ArrayList<ProviderInfo>() {
    /**
     * Each override follows one pattern. It passes its arguments, the receiver,
     * changeQuickRedirect, a static flag and an int key to PatchProxy.proxy. When the result
     * reports isSupported, the result is cast to the return type; otherwise the ArrayList method
     * runs.
     */
    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44453)
            return if (proxy.isSupported) proxy.result as Int else super.size
        }

    override fun contains(element: ProviderInfo): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44450)
        return if (proxy.isSupported) proxy.result as Boolean else super.contains(element)
    }

    override fun indexOf(element: ProviderInfo): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44452)
        return if (proxy.isSupported) proxy.result as Int else super.indexOf(element)
    }

    override fun lastIndexOf(element: ProviderInfo): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44443)
        return if (proxy.isSupported) proxy.result as Int else super.lastIndexOf(element)
    }

    override fun remove(element: ProviderInfo): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44441)
        return if (proxy.isSupported) proxy.result as Boolean else super.remove(element)
    }

    override fun removeAt(index: Int): ProviderInfo {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 44442)
        return if (proxy.isSupported) proxy.result as ProviderInfo else super.removeAt(index)
    }

    companion object {
        /**
         * Shared by every PatchProxy call in this class, both the instance overrides and the
         * companion parsers.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Convert json to [CompanyList]
         */
        @JvmStatic
        fun buildFromJson(array: JSONArray?): CompanyList? {
            // Passes a null receiver and true as the static flag, unlike parseList, which passes
            // the companion and false.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), null, changeQuickRedirect, true, 44447)
            return if (proxy.isSupported) proxy.result as CompanyList? else parseList(array)
        }

        /**
         * Convert json to [CompanyList]
         */
        fun parseList(array: JSONArray?): CompanyList? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 44440)
            if (proxy.isSupported) {
                return proxy.result as CompanyList?
            }
            // A null array and a zero-length array are treated alike: either one yields null
            // without creating a list.
            val validArray = if (array != null && array.length() > 0) array else null
            if (validArray != null) {
                val list = CompanyList()
                for (i in 0 until validArray.length()) {
                    // optJSONObject gives null for entries that are not objects, and elements for
                    // which fromJson returns null are skipped. With three entries and a null
                    // result at index 1, the list holds entries 0 and 2 in that order.
                    ProviderInfo.fromJson(validArray.optJSONObject(i))?.apply(list::add)
                }
                // If every element was skipped, the empty list becomes null, so the non-proxy path
                // does not hand back an empty CompanyList.
                return list.takeIf { it.isNotEmpty() }
            }
            return null
        }
    }
}
