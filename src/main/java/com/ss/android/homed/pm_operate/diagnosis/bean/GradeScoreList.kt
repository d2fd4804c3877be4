/*
 * Keeps GradeScore items in an ArrayList that can be cached as ICacheData. contains, indexOf,
 * lastIndexOf, remove, removeAt and size first call PatchProxy.proxy with their arguments, this
 * list and changeQuickRedirect. The proxy's result is used only when isSupported is true;
 * otherwise the ArrayList method runs, and every other list operation is plain ArrayList
 * behaviour.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

import java.util.ArrayList

class GradeScoreList: ArrayList<GradeScore>(), ICacheData {
    override fun contains(element: GradeScore): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49552)
        // A supported result is cast straight to Boolean, so a result of any other type throws
        // ClassCastException here.
        return if (patchRes.isSupported) patchRes.result as Boolean else super.contains(element)
    }

    override fun indexOf(element: GradeScore): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49554)
        return if (patchRes.isSupported) patchRes.result as Int else super.indexOf(element)
    }

    override fun lastIndexOf(element: GradeScore): Int {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49562)
        return if (patchRes.isSupported) patchRes.result as Int else super.lastIndexOf(element)
    }

    override fun remove(element: GradeScore): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 49559)
        return if (patchRes.isSupported) patchRes.result as Boolean else super.remove(element)
    }

    override fun removeAt(index: Int): GradeScore {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 49553)
        // On the fallback path, ArrayList throws IndexOutOfBoundsException for any index outside 0
        // until size.
        return if (patchRes.isSupported) patchRes.result as GradeScore else super.removeAt(index)
    }

    override val size: Int
        get() {
            val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49561)
            return if (patchRes.isSupported) patchRes.result as Int else super.size
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
