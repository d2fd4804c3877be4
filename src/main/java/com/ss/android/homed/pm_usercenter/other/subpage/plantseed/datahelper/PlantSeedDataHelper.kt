/*
 * Caches the UI beans built from a PlantSeedData. register clears the cache through
 * SparseCache.CacheHelper and then, if seed is set, stores toUiBeanList(seed) under one fixed long
 * key. The entries getter returns the backing LongSparseArray unless PatchProxy supplies a
 * replacement. Assign seed before calling register, because register reads it only at that moment.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.datahelper

import android.util.LongSparseArray

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section.PlantSeedData
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section.toUiBeanList

import kotlin.LazyThreadSafetyMode

class PlantSeedDataHelper : SparseCache<Identifiable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * LazyThreadSafetyMode.NONE creates the array on first access without locking, so access from
     * several threads could create it more than once.
     */
    private val cache by lazy(LazyThreadSafetyMode.NONE) { LongSparseArray<Identifiable>() }

    var seed: PlantSeedData? = null

    override val entries: LongSparseArray<Identifiable> get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                59970)
        @Suppress("UNCHECKED_CAST")
        return if (result.isSupported) result.result as LongSparseArray<Identifiable> else cache
    }

    fun register() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59971).isSupported) return
        // Clearing comes first, so a null seed leaves the cache empty instead of keeping a list
        // from an earlier register.
        SparseCache.CacheHelper.clearCache(this)
        seed?.run {
            // This goes through the entries getter, so if PatchProxy supplies the array, the put
            // lands in that array.
            entries.put(17179869184L, toUiBeanList(this))
        }
    }
}
