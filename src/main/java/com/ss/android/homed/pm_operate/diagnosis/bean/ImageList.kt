/*
 * Keeps Image items in an ArrayList that can be cached as ICacheData. contains, indexOf,
 * lastIndexOf, remove, removeAt and size each call PatchProxy.proxy first and use its result only
 * when isSupported is true. Otherwise they defer to ArrayList, which also handles everything not
 * overridden.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

import java.util.ArrayList

class ImageList: ArrayList<Image>(), ICacheData {
    override fun contains(element: Image): Boolean {
        // The fallback contains, indexOf, lastIndexOf and remove match through Image.equals, which
        // compares fields rather than identity. So a separately parsed Image with equal fields
        // counts as present.
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49596)
        return if (patchRes.isSupported) patchRes.result as Boolean else super.contains(element)
    }

    override fun indexOf(element: Image): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49590)
        return if (patchRes.isSupported) patchRes.result as Int else super.indexOf(element)
    }

    override fun lastIndexOf(element: Image): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49598)
        return if (patchRes.isSupported) patchRes.result as Int else super.lastIndexOf(element)
    }

    override fun remove(element: Image): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49595)
        return if (patchRes.isSupported) patchRes.result as Boolean else super.remove(element)
    }

    override fun removeAt(index: Int): Image {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 49601)
        // A supported result is cast to non-null Image. On the fallback path, an index outside 0
        // until size throws IndexOutOfBoundsException.
        return if (patchRes.isSupported) patchRes.result as Image else super.removeAt(index)
    }

    override val size: Int
        get() {
            val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49600)
            return if (patchRes.isSupported) patchRes.result as Int else super.size
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
