/*
 * Wraps a list of GuaranteeItem so callers get a List interface without mutation methods. Each
 * List override forwards to the wrapped list, some directly and some through a public helper:
 * contains via containsItem, get via getItem, indexOf via indexOfItem, lastIndexOf via
 * lastIndexOfItem, and size via count. Every method except get first calls PatchProxy with its
 * arguments and returns the proxy result when it reports isSupported, so a patch may replace
 * either the override or the helper it calls.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

// Read-only view over the parsed guarantee items.
class GuaranteeList(private val mList: List<GuaranteeItem>) : List<GuaranteeItem> {

    companion object {

        /**
         * Static field handed to every PatchProxy call in this class, so one value governs all
         * instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun contains(element: GuaranteeItem): Boolean {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59635)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Boolean
        } else containsItem(element)

    }

    /**
     * The only member without its own PatchProxy check; the check happens in getItem.
     */
    override fun get(index: Int): GuaranteeItem {
        return getItem(index)
    }

    override fun indexOf(element: GuaranteeItem): Int {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59640)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Int
        } else indexOfItem(element)

    }

    override fun lastIndexOf(element: GuaranteeItem): Int {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59619)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Int
        } else lastIndexOfItem(element)

    }

    /**
     * Resolved in two steps: the proxy for size, then count, which consults the proxy again before
     * reading mList.size.
     */
    override val size: Int
        get() {


            val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59643)
            return if (_invokePatch.isSupported) {
                _invokePatch.result as Int
            } else count()

        }

    fun count(): Int {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59629)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Int
        } else mList.size

    }

    fun getItem(index: Int): GuaranteeItem {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 59639)
        // The cast covers both branches, so a patch result that is not a GuaranteeItem fails here
        // with a ClassCastException rather than at the caller.
        return (if (_invokePatch.isSupported) {
            _invokePatch.result
        } else {
            // An index outside 0 until size is not checked here and is left to mList to reject.
            mList[index]
        }) as GuaranteeItem

    }

    fun containsItem(element: GuaranteeItem): Boolean {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59644)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Boolean
        } else mList.contains(element)

    }

    fun indexOfItem(element: GuaranteeItem): Int {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59624)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Int
        } else mList.indexOf(element)

    }

    fun lastIndexOfItem(element: GuaranteeItem): Int {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 59617)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Int
        } else mList.lastIndexOf(element)

    }

    /**
     * Membership is decided by the wrapped list, so equality follows GuaranteeItem's equals.
     */
    override fun containsAll(elements: Collection<GuaranteeItem>): Boolean {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 59618)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Boolean
        } else mList.containsAll(elements)

    }

    override fun isEmpty(): Boolean {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59626)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Boolean
        } else mList.isEmpty()

    }

    /**
     * The iterator comes straight from mList, so iterating reflects the wrapped list and no copy
     * is made here.
     */
    override fun iterator(): Iterator<GuaranteeItem> {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59636)
        @Suppress("UNCHECKED_CAST")
        return if (_invokePatch.isSupported) {
            _invokePatch.result as Iterator<GuaranteeItem>
        } else mList.iterator()

    }

    override fun listIterator(): ListIterator<GuaranteeItem> {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59641)
        @Suppress("UNCHECKED_CAST")
        return if (_invokePatch.isSupported) {
            _invokePatch.result as ListIterator<GuaranteeItem>
        } else mList.listIterator()

    }

    /**
     * index may range from 0 to size inclusive; mList enforces this.
     */
    override fun listIterator(index: Int): ListIterator<GuaranteeItem> {
        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 59637)
        @Suppress("UNCHECKED_CAST")
        return if (_invokePatch.isSupported) {
            _invokePatch.result as ListIterator<GuaranteeItem>
        } else mList.listIterator(index)

    }

    /**
     * Returns mList.subList unwrapped, so the result is a plain List view governed by the backing
     * list's rules, with fromIndex inclusive and toIndex exclusive.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<GuaranteeItem> {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(fromIndex, toIndex), this, changeQuickRedirect, false, 59620)
        @Suppress("UNCHECKED_CAST")
        return if (_invokePatch.isSupported) {
            _invokePatch.result as List<GuaranteeItem>
        } else mList.subList(fromIndex, toIndex)

    }
}
