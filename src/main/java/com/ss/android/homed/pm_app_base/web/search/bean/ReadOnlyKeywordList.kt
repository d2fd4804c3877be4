/*
 * Presents a list of SearchCard as a read-only List that also has the
 * RecommendKeywordsDataHelper.UITagMarker type, so one object can be used as that type and
 * iterated as cards. Each List member first calls PatchProxy.proxy with this class's own companion
 * changeQuickRedirect, its arguments and a fixed number. It returns the cast result when
 * isSupported is set and otherwise delegates to the stored list. ReadOnlyItemList.nonEmptyItems
 * creates instances of this class from its filtered cards.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper

/**
 * 只读单词卡片列表
 */
class ReadOnlyKeywordList(mList: List<SearchCard>) : RecommendKeywordsDataHelper.UITagMarker,
    List<SearchCard> {

    /**
     * Kept as passed, and the constructor checks nothing. The non-empty guarantee holds only when
     * the list comes from ReadOnlyItemList.nonEmptyItems, whose filter result is a fresh list.
     */
    private val items: List<SearchCard> = mList

    override val size: Int
        get() {
            // A getter has no parameters, so an empty argument array is passed; members with
            // parameters pass them in order, as contains does with element.
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42933)
            if (result.isSupported) {
                // A supported result replaces the real size and must be an Int, or the cast fails.
                return result.result as Int
            }
            return this.items.size
        }

    override fun isEmpty(): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42931)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this.items.isEmpty()
    }

    override fun contains(element: SearchCard): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 42934)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Membership follows the wrapped list's equality, so it depends on how SearchCard defines
        // equals.
        return this.items.contains(element)
    }

    override fun iterator(): Iterator<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42942)
        if (result.isSupported) {
            return result.result as Iterator<SearchCard>
        }
        return this.items.iterator()
    }

    override fun containsAll(elements: Collection<SearchCard>): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 42922)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this.items.containsAll(elements)
    }

    override fun get(index: Int): SearchCard {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 42924)
        if (result.isSupported) {
            return result.result as SearchCard
        }
        return this.items[index]
    }

    override fun indexOf(element: SearchCard): Int {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 42941)
        if (result.isSupported) {
            return result.result as Int
        }
        // Gives -1 when the card is absent. With duplicates it differs from lastIndexOf: one card
        // at positions 0 and 2 yields 0 here and 2 there.
        return this.items.indexOf(element)
    }

    override fun lastIndexOf(element: SearchCard): Int {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 42923)
        if (result.isSupported) {
            return result.result as Int
        }
        return this.items.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42948)
        if (result.isSupported) {
            return result.result as ListIterator<SearchCard>
        }
        return this.items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 42945)
        if (result.isSupported) {
            return result.result as ListIterator<SearchCard>
        }
        return this.items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(fromIndex, toIndex), this, changeQuickRedirect, false, 42926)
        if (result.isSupported) {
            return result.result as List<SearchCard>
        }
        // Returns the wrapped list's view, which lacks the UITagMarker type this class adds.
        return this.items.subList(fromIndex, toIndex)
    }

    companion object {
        /**
         * Separate from ReadOnlyItemList's field of the same name, so setting one affects only the
         * members of its own class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
