/*
 * A base for string lists in which each overridden lookup, removal and the size getter first pass
 * their arguments, the list and a fixed id to PatchProxy.proxy along with the shared
 * changeQuickRedirect. When the returned result is supported, its value is cast and returned;
 * otherwise the plain ArrayList behaviour runs. The companion's buildFromJson fills any subclass
 * from a JSONArray, so every subclass needs a public no-argument constructor.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

import org.json.JSONArray

open class BaseArrayList:ArrayList<String>() {

    override fun indexOf(element: String): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63072)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63073)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.lastIndexOf(element)
    }

    override fun contains(element: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63083)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.contains(element)
    }

    override fun remove(element: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63081)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 63079)
        if (result.isSupported) {
            return result.result as String
        }
        return super.removeAt(index) as String
    }

    override val size: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63084)
            if (result.isSupported) {
                return result.result as Int
            }
            return super.size
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        inline fun <reified T : BaseArrayList> buildFromJson(array: JSONArray?): T? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 63071)
            if (result.isSupported) {
                return result.result as T
            }
            if (array != null && array.length() > 0) {
                val ins: T = T::class.java.getConstructor().newInstance()
                for (i in 0 until array.length()) {
                    var s: String? = array.optString(i)
                    // blank entries are skipped
                    if (s.isNullOrBlank()) {
                        s = null
                    }
                    if (s != null) {
                        ins.add(s)
                    }
                }
                return ins
            }
            return null
        }
    }
}
