/*
 * Wraps a fixed list of ReadOnlyCaseItemList groups as a read-only List that also carries an
 * Identifiable id and a changeable max line count. Every List member except get first calls
 * PatchProxy.proxy with the shared static patchRedirect. When the result is supported, it is cast
 * and returned; otherwise the call falls through to the wrapped items. contains, indexOf,
 * lastIndexOf, get and size go through the matching public helpers, which check the proxy again
 * before reaching items. No member writes to items.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * viewGroupType defaults to viewType, so goodsId reports viewType unless a caller passes its own
 * value. maxLineCount starts at 3 and is the only field that can change after construction.
 */
class ReadOnlyRealCaseGroupList(private val items: List<ReadOnlyCaseItemList>, private var maxLineCount : Int = 3, private val viewType: Long = 131072L, private val viewGroupType: Long = viewType)
    : Identifiable, List<ReadOnlyCaseItemList> {

    companion object {
        // Hotfix hook: when a patch supports a method, its result replaces the original body
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stores any Int as given, including zero or negative values; nothing in this class reads it
     * except getMaxLineCount.
     */
    fun setMaxLineCount(maxLineCount: Int) {
        this.maxLineCount = maxLineCount
    }

    fun getMaxLineCount() : Int {
        return maxLineCount
    }

    fun containsItem(element: ReadOnlyCaseItemList): Boolean {
        // A patch result is cast to Boolean, so a patch returning another type fails here with
        // ClassCastException. Unpatched, membership uses the wrapped list's equality.
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60235)
        return if (proxy.isSupported) proxy.result as Boolean else items.contains(element)
    }

    fun getItem(position: Int): ReadOnlyCaseItemList {
        val proxy = PatchProxy.proxy(arrayOf<Any>(position), this, patchRedirect, false, 60241)
        // The position is not checked here; an out-of-range value fails in the wrapped list's own
        // indexing.
        return if (proxy.isSupported) proxy.result as ReadOnlyCaseItemList else items[position]
    }

    fun indexOfItem(element: ReadOnlyCaseItemList): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60252)
        return if (proxy.isSupported) proxy.result as Int else items.indexOf(element)
    }

    fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60238)
        return if (proxy.isSupported) proxy.result as Int else items.size
    }

    fun lastIndexOfItem(element: ReadOnlyCaseItemList): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60253)
        return if (proxy.isSupported) proxy.result as Int else items.lastIndexOf(element)
    }

    /**
     * Reports viewGroupType rather than viewType as the Identifiable id.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }

    override fun contains(element: ReadOnlyCaseItemList): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60246)
        return if (proxy.isSupported) proxy.result as Boolean else containsItem(element)
    }

    override fun containsAll(elements: Collection<ReadOnlyCaseItemList>): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(elements), this, patchRedirect, false, 60226)
        return if (proxy.isSupported) proxy.result as Boolean else items.containsAll(elements)
    }

    /**
     * Has no proxy call of its own; a patch on getItem covers this call too.
     */
    override fun get(index: Int): ReadOnlyCaseItemList {
        return getItem(index)
    }

    override fun indexOf(element: ReadOnlyCaseItemList): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60249)
        return if (proxy.isSupported) proxy.result as Int else indexOfItem(element)
    }

    override fun isEmpty(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60234)
        return if (proxy.isSupported) proxy.result as Boolean else items.isEmpty()
    }

    override fun iterator(): Iterator<ReadOnlyCaseItemList> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60247)
        return if (proxy.isSupported) proxy.result as Iterator<ReadOnlyCaseItemList> else items.iterator()
    }

    override fun lastIndexOf(element: ReadOnlyCaseItemList): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(element), this, patchRedirect, false, 60227)
        return if (proxy.isSupported) proxy.result as Int else lastIndexOfItem(element)
    }

    override fun listIterator(): ListIterator<ReadOnlyCaseItemList> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60250)
        return if (proxy.isSupported) proxy.result as ListIterator<ReadOnlyCaseItemList> else items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ReadOnlyCaseItemList> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(index), this, patchRedirect, false, 60248)
        return if (proxy.isSupported) proxy.result as ListIterator<ReadOnlyCaseItemList> else items.listIterator(index)
    }

    /**
     * Follows the wrapped list's subList index rules: 0 <= fromIndex <= toIndex <= size.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ReadOnlyCaseItemList> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(fromIndex, toIndex), this, patchRedirect, false, 60229)
        return if (proxy.isSupported) proxy.result as List<ReadOnlyCaseItemList> else items.subList(fromIndex, toIndex)
    }

    /**
     * Checks the proxy here and again in getItemCount, so an unpatched call ends at items.size.
     */
    override val size: Int
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 60254)
            return if (proxy.isSupported) proxy.result as Int else getItemCount()
        }
}
