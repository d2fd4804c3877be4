/*
 * Caches a list of Identifiable card items built from a single ThreeDCase, keyed in a
 * LongSparseArray. The caller sets the case with setThreeDCase and then calls loadData, which
 * rebuilds the entries from that case. Before loadData runs, entries is empty.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.threedcase.datahelper

import android.util.LongSparseArray

import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache.CacheHelper
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ReadOnlyItemList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCaseCardConverter
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCase

import kotlin.LazyThreadSafetyMode

class ThreeDCaseDataHelper : SparseCache<Identifiable> {

    private var threeDCase: ThreeDCase? = null

    fun getThreeDCase(): ThreeDCase? = threeDCase

    fun setThreeDCase(threeDCase: ThreeDCase?) {
        this.threeDCase = threeDCase
    }

    /**
     * NONE skips synchronization, so the first access should come from a single thread.
     */
    private val lazyCache: LongSparseArray<Identifiable> by lazy(LazyThreadSafetyMode.NONE) {
        LongSparseArray<Identifiable>()
    }

    override val entries: LongSparseArray<Identifiable> get() {
        return lazyCache
    }

    fun loadData() {
        // Clearing first means a null case or an empty converted list leaves no stale items from
        // an earlier load.
        CacheHelper.clearCache(this)
        // A null case skips conversion, so items stays null and nothing is stored.
        val items: ReadOnlyItemList? = threeDCase?.let { ThreeDCaseCardConverter.convert(it) }
        if (!items.isNullOrEmpty()) {
            // cache key of the 3D case item list
            entries.put(1048576L, items)
        }
    }
}
