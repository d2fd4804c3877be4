/*
 * Keeps one store list card in a LongSparseArray cache. Assigning a different mStoreList turns it
 * into a BrandUiModel through StoreListParser. The card is then stored under a fixed key, and the
 * previous and new cards are passed to the notifier.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.datahelper

import android.util.LongSparseArray
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.ReadOnlyStoreList
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.StoreListParser
import kotlin.properties.Delegates

class StoreListDataHelper(private val notifier: StoreListDataNotify) : SparseCache<Identifiable> {

    override val entries: LongSparseArray<Identifiable> get() = mEntries

    /**
     * The array is created on first access, without locking.
     */
    private val mEntries: LongSparseArray<Identifiable> by lazy(LazyThreadSafetyMode.NONE) {
        LongSparseArray<Identifiable>()
    }

    // The store list card is kept in entries under the key 2147483648.
    private val cachedItem: BrandUiModel?
        get() = entries[2147483648L] as? BrandUiModel

    private fun putCachedItem(item: BrandUiModel?) {
        entries.put(2147483648L, item)
    }

    /**
     * The values are compared with equals, so assigning an equal list, or the same one again, does
     * not refresh.
     */
    var mStoreList: ReadOnlyStoreList? by Delegates.observable<ReadOnlyStoreList?>(null) { _, old, new ->
        if (old != new) {
            refresh()
        }
    }

    private fun refresh() {
        val storeList = mStoreList

        // Setting the list to null keeps the old card and sends no notification.
        if (storeList != null) {
            val oldItem = cachedItem
            putCachedItem(StoreListParser.toStoreListCard(storeList))
            // The new card is read back from entries. It is null if toStoreListCard returned null.
            notifier.onDataChanged(oldItem, cachedItem)
        }
    }
}
