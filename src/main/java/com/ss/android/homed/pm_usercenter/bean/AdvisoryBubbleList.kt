/*
 * Holds AdvisoryBubble items in an ArrayList, along with an mIsShow flag that is fixed when the
 * list is built. Each of the six overridden members (size, contains, indexOf, lastIndexOf, remove,
 * removeAt) first passes its arguments and changeQuickRedirect to PatchProxy.proxy. When the
 * result reports isSupported, that result is cast and returned in place of ArrayList's own
 * behaviour. Otherwise the call falls through to super unchanged.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class AdvisoryBubbleList(val mIsShow : Boolean) : ArrayList<AdvisoryBubble>() {
    override val size : Int
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52374)
            return if (proxy.isSupported) {
                proxy.result as Int
            } else super.size
        }

    override operator fun contains(element : AdvisoryBubble) : Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52365)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else super.contains(element)
    }

    override fun indexOf(element : AdvisoryBubble) : Int {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52363)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else super.indexOf(element)
    }

    override fun lastIndexOf(element : AdvisoryBubble) : Int {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52372)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else super.lastIndexOf(element)
    }

    override fun remove(element : AdvisoryBubble) : Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 52370)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else super.remove(element)
    }

    /**
     * The Int index is boxed into the argument array. On fallthrough, super.removeAt throws
     * IndexOutOfBoundsException for any index outside 0 until size.
     */
    override fun removeAt(index : Int) : AdvisoryBubble {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 52368)
        return if (proxy.isSupported) {
            proxy.result as AdvisoryBubble
        } else super.removeAt(index)
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
