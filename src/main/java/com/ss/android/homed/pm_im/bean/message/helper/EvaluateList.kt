/*
 * Builds a list of UserComment objects from a JSONArray, keeping only the elements that
 * UserComment.fromJson turns into a value. buildFromJson is the static entry point and hands off
 * to parseList unless PatchProxy reports a supported result. parseList does its own PatchProxy
 * check first. The lookup, removal and size overrides share one pattern and the
 * changeQuickRedirect field, each consulting PatchProxy before using the inherited behaviour.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic
import org.json.JSONArray

/**
 * Comment list
 */
class EvaluateList : ArrayList<UserComment>() {

    /**
     * When the proxy reports isSupported, its result is cast to Int and returned instead of the
     * ArrayList count. The other overrides cast to their own return types the same way.
     */
    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44469)
            return if (proxy.isSupported) proxy.result as Int else super.size
        }

    override fun contains(element: UserComment): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44463)
        return if (proxy.isSupported) proxy.result as Boolean else super.contains(element)
    }

    override fun indexOf(element: UserComment): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44458)
        return if (proxy.isSupported) proxy.result as Int else super.indexOf(element)
    }

    override fun lastIndexOf(element: UserComment): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44461)
        return if (proxy.isSupported) proxy.result as Int else super.lastIndexOf(element)
    }

    override fun remove(element: UserComment): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 44457)
        return if (proxy.isSupported) proxy.result as Boolean else super.remove(element)
    }

    override fun removeAt(index: Int): UserComment {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 44459)
        return if (proxy.isSupported) proxy.result as UserComment else super.removeAt(index)
    }

    companion object {
        /**
         * Read by the instance overrides and the companion parsers alike; the same field is passed
         * whether the call is static or not.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Convert json to [EvaluateList]
         */
        @JvmStatic
        fun buildFromJson(array: JSONArray?): EvaluateList? {
            // Static call form, with no receiver and a true flag, before delegating to parseList
            // on the unsupported path.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), null, changeQuickRedirect, true, 44465)
            return if (proxy.isSupported) proxy.result as EvaluateList? else parseList(array)
        }

        /**
         * Convert json to [EvaluateList]
         */
        fun parseList(array: JSONArray?): EvaluateList? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 44456)
            if (proxy.isSupported) {
                return proxy.result as EvaluateList?
            }
            // Null and empty input take the same path and both return null below.
            val validArray = if (array != null && array.length() > 0) array else null
            if (validArray != null) {
                val list = EvaluateList()
                for (i in 0 until validArray.length()) {
                    // Each element goes through optJSONObject, which yields null for non-object
                    // entries. A null from fromJson adds nothing, so input [a, b] where b fails
                    // yields a one-item list.
                    UserComment.fromJson(validArray.optJSONObject(i))
                            ?.apply(list::add)
                }
                // A list left empty after filtering is reported as null, matching the null
                // returned for missing input. An array of two unparsable entries therefore also
                // yields null.
                if (list.isEmpty()) {
                    return null
                }
                return list
            }
            return null
        }
    }
}
