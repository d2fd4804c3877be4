/*
 * Holds identifiable UI items in a LongSparseArray keyed by long ids and exposes them as the
 * SparseCache entries property. A caller sets card and then calls load, which clears the cache
 * through SparseCache.CacheHelper and, if card is non-null, stores one goods list item built from
 * it under key 8.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.datahelper

import android.util.LongSparseArray
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.BusinessCase

class GoodsDataHelper : SparseCache<Identifiable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Must be set before load; while it is null, load adds nothing.
     */
    var card: BusinessCase? = null

    /**
     * Created on first access without locking, so it should only be touched from one thread; a
     * supported PatchProxy result replaces the new array.
     */
    private val itemsMap: LongSparseArray<Identifiable> by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59362)
        if (result.isSupported) {
            return@lazy result.result as LongSparseArray<Identifiable>
        }
        LongSparseArray<Identifiable>()
    }

    override val entries: LongSparseArray<Identifiable> get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59363)
        return if (result.isSupported) {
            result.result as LongSparseArray<Identifiable>
        } else itemsMap
    }

    // Runs the default load first, then adds the goods list item of the current card.
    fun load() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59364).isSupported) {
            return
        }
        SparseCache.CacheHelper.clearCache(this)
        // The false flag is passed through to GoodsUiList.create unchanged, and each load
        // overwrites key 8.
        card?.let { entries.put(8L, GoodsUiList.create(it, false)) }
    }
}
