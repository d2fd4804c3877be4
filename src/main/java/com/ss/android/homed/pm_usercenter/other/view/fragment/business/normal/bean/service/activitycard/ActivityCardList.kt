/*
 * Wraps a list of activity cards as a read-only List that can also serve as an Identifiable item.
 * Every List member first passes its arguments to PatchProxy.proxy with the shared
 * changeQuickRedirect. When the returned result isSupported, that result is cast and returned;
 * otherwise the call goes to the wrapped list. The goodsId reported to Identifiable is the view
 * group type, which falls back to the view type and so to 256 when neither is given.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * The card list passed in is kept by reference, not copied, so later changes to a mutable list
 * given here show through this wrapper.
 */
class ActivityCardList(
    mVisibleActivityCardList: List<ActivityCardInfo>,
    private val mOnlyShowFixedCount: Boolean = false,
    private val mViewType: Long = 256L,
    private val mViewGroupType: Long = mViewType ): Identifiable, List<ActivityCardInfo>{
    private val cards = mVisibleActivityCardList
    /**
     * Returns mViewGroupType, so ActivityCardList(cards) gives 256, and ActivityCardList(cards,
     * mViewType = 3) gives 3 because the group type defaults to the view type.
     */
    override val goodsId: Long get()
        = mViewGroupType

    /**
     * Only reports the flag given at construction; get, size and iterator here still expose every
     * card in the wrapped list.
     */
    fun isOnlyShowFixedCount() = mOnlyShowFixedCount

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun get(index: Int): ActivityCardInfo {
        // The index is boxed into the argument array; a supported result is cast straight to
        // ActivityCardInfo and throws ClassCastException if it is another type.
        val result = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 62228)
        if(result.isSupported){
            return result.result as ActivityCardInfo
        }
        // Indexes outside 0 until size throw just as the wrapped list does.
        return cards[index]
    }

    override fun contains(element: ActivityCardInfo) : Boolean{
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 62209)
        if(result.isSupported){
            return result.result as Boolean
        }
        return cards.contains(element)
    }

    override fun indexOf(element: ActivityCardInfo): Int {
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 62210)
        if(result.isSupported) {
            return result.result as Int
        }
        return cards.indexOf(element)
    }

    override val size: Int
        get() {
            // size takes no arguments, so an empty array is passed; isEmpty is proxied on its own
            // and does not read this value.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62214)
            if(result.isSupported) {
                return result.result as Int
            }
            return cards.size
        }

    override fun containsAll(elements: Collection<ActivityCardInfo>): Boolean {
        val result = PatchProxy.proxy(arrayOf(elements), this, changeQuickRedirect, false, 62203)
        if(result.isSupported) {
            return result.result as Boolean
        }
        return cards.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62212)
        if(result.isSupported) {
            return result.result as Boolean
        }
        return cards.isEmpty()
    }

    override fun iterator(): Iterator<ActivityCardInfo> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62223)
        if(result.isSupported) {
            // The cast is unchecked, so an iterator of another element type fails only when its
            // elements are read.
            return result.result as Iterator<ActivityCardInfo>
        }
        return cards.iterator()
    }

    override fun listIterator(): ListIterator<ActivityCardInfo> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62226)
        if(result.isSupported) {
            return result.result as ListIterator<ActivityCardInfo>
        }
        return cards.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ActivityCardInfo> {
        val result = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 62224)
        if(result.isSupported) {
            return result.result as ListIterator<ActivityCardInfo>
        }
        return cards.listIterator(index)
    }

    override fun lastIndexOf(element: ActivityCardInfo): Int{
        val result = PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 62232)
        if(result.isSupported) {
            return result.result as Int
        }
        return cards.lastIndexOf(element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<ActivityCardInfo> {
        // Both bounds go to the proxy; on the fallback the returned view is backed by the wrapped
        // list, with fromIndex inclusive and toIndex exclusive.
        val result = PatchProxy.proxy(arrayOf(fromIndex, toIndex), this, changeQuickRedirect, false, 62205)
        if(result.isSupported) {
            return result.result as List<ActivityCardInfo>
        }
        return cards.subList(fromIndex, toIndex)
    }
}
