/*
 * Base cache that maps each LynxView to one monitor data object, made on first request by the
 * subclass's createData and held weakly so it goes away with the view. getOrCreate creates and
 * stores on a miss, while find only looks up and returns null on a miss. The map has no locking of
 * its own.
 */
package com.bytedance.android.monitorV2.lynx.store

import com.bytedance.android.monitorV2.base.MonitorData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.tasm.LynxView
import java.util.WeakHashMap

abstract class AbstractViewCache<C: MonitorData?>: ViewDataSource<LynxView, C> {
    private val viewCache = WeakHashMap<LynxView, C>()

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    open fun getOrCreate(view: LynxView): C {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1391)
        // Returns the earlier entry for the same view if one exists, otherwise creates and
        // stores fresh data.
        return if (patchViewHolder.isSupported) patchViewHolder.result as C else viewCache[view] ?: createData(view).also {
            // Stored only on a miss, so later calls for this view get the same object.
            viewCache[view] = it
        }
    }

    open fun find(view: LynxView): C? {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1393)
        return if (patchViewHolder.isSupported) patchViewHolder.result as C? else viewCache[view]
    }
}
