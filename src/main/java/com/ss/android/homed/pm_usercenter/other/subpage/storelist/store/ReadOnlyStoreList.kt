/*
 * Wraps a list of StoreItem together with a shopCount and exposes it as a read-only List. Every
 * member except get first asks PatchProxy whether changeRedirect handles the call, and returns
 * that result when isSupported is set. Otherwise several members chain through a named helper
 * instead of reading the backing list directly: size goes through storeCount, contains through
 * containsStore, indexOf through indexOfStore, lastIndexOf through lastIndexOfStore, and get
 * through getStore. A redirect can therefore take over at either level of a chain.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.store

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreItem

/**
 * shopCount is stored as given and never compared with the number of stores, so shopCount and size
 * can differ. List mutation is not offered, but the backing list is held by reference, not copied.
 */
class ReadOnlyStoreList(
    val shopCount: Int,
    private val stores: List<StoreItem>,
) : List<StoreItem> {
    companion object {
        /**
         * Shared by all instances; every proxy call passes it together with the instance as
         * receiver.
         */
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is the real element count behind size, read from the backing list.
     */
    val storeCount: Int
        get() {
            val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60428) as PatchProxyResult
            if (patchRet.isSupported) {
                return patchRet.result as Int
            }
            return stores.size
        }

    /**
     * An index outside 0 until size fails in the backing list's get.
     */
    fun getStore(index: Int) : StoreItem {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(index), this, changeRedirect, false, 60415) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as StoreItem
        }
        return stores[index]
    }

    fun containsStore(element: StoreItem): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(element), this, changeRedirect, false, 60444) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        return stores.contains(element)
    }

    fun indexOfStore(element: StoreItem): Int {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(element), this, changeRedirect, false, 60440) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Int
        }
        return stores.indexOf(element)
    }

    fun lastIndexOfStore(element: StoreItem): Int {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(element), this, changeRedirect, false, 60416) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Int
        }
        return stores.lastIndexOf(element)
    }

    /**
     * If the redirect handles contains, containsStore and its own check are not reached; otherwise
     * both checks run in turn.
     */
    override fun contains(element: StoreItem): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(element), this, changeRedirect, false, 60435) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        return containsStore(element)
    }

    /**
     * This goes straight to the backing list, without passing through containsStore.
     */
    override fun containsAll(elements: Collection<StoreItem>): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(elements), this, changeRedirect, false, 60414) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        return stores.containsAll(elements)
    }

    /**
     * Equality needs the exact same runtime class, the same shopCount and equal backing lists. Two
     * instances holding the same stores with different shopCount values are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(other), this, changeRedirect, false, 60422) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ReadOnlyStoreList
        if (shopCount != other.shopCount) return false
        if (stores != other.stores) return false
        return true
    }

    /**
     * This hash is consistent with equals. For example, shopCount 3 and a backing list hash h give
     * 93 + h.
     */
    override fun hashCode(): Int {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60432) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Int
        }
        var result = shopCount
        result = 31 * result + stores.hashCode()
        return result
    }

    /**
     * get has no proxy check of its own; the only redirect point is inside getStore.
     */
    override fun get(index: Int): StoreItem {
        return getStore(index)
    }

    override fun indexOf(element: StoreItem): Int {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(element), this, changeRedirect, false, 60441) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Int
        }
        return indexOfStore(element)
    }

    override fun isEmpty(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60425) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        return stores.isEmpty()
    }

    /**
     * A redirected result is cast to the iterator type without a type check on its elements.
     */
    override fun iterator(): Iterator<StoreItem> {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60436) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Iterator<StoreItem>
        }
        return stores.iterator()
    }

    override fun lastIndexOf(element: StoreItem): Int {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(element), this, changeRedirect, false, 60417) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as Int
        }
        return lastIndexOfStore(element)
    }

    override fun listIterator(): ListIterator<StoreItem> {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60442) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as ListIterator<StoreItem>
        }
        return stores.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<StoreItem> {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(index), this, changeRedirect, false, 60437) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as ListIterator<StoreItem>
        }
        return stores.listIterator(index)
    }

    /**
     * The sublist comes straight from the backing list's subList, with that list's bounds checks.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<StoreItem> {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(fromIndex, toIndex), this, changeRedirect, false, 60419) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as List<StoreItem>
        }
        return stores.subList(fromIndex, toIndex)
    }

    /**
     * size returns storeCount, not shopCount.
     */
    override val size: Int
        get() {
            val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60443) as PatchProxyResult
            if (patchRet.isSupported) {
                return patchRet.result as Int
            }
            return storeCount
        }

    /**
     * The labels in this text are mShopCount and mStoreList, not the property names.
     */
    override fun toString(): String {
        val patchRet = PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 60445) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as String
        }
        return "StoreList(mShopCount=$shopCount, mStoreList=$stores)"
    }
}
