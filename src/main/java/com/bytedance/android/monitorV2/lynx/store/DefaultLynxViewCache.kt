/*
 * Gives each LynxView a LynxMonitorData on first request, seeded with the view's navigation ID
 * from the provider's view info store and with status code 999. Lookups and creation go through
 * the base cache but are synchronized, so calls on one instance run one at a time.
 */
package com.bytedance.android.monitorV2.lynx.store

import com.bytedance.android.monitorV2.lynx.core.LynxMonitorProvider
import com.bytedance.android.monitorV2.lynx.data.entity.LynxMonitorData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.tasm.LynxView

class DefaultLynxViewCache: AbstractViewCache<LynxMonitorData>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun createData(view: LynxView): LynxMonitorData {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1404)
        return if (patchViewHolder.isSupported) patchViewHolder.result as LynxMonitorData else LynxMonitorData().apply {
            // Falls back to an empty string when the store has no info for the view or its
            // navigationId is null.
            navigationId = LynxMonitorProvider.getInstance().getViewInfoStore().getViewInfo(view)?.navigationId ?: ""
            setStatusCode(999)
        }
    }

    /**
     * Holds the same instance lock as getOrCreate, so a lookup never sees the map while an entry
     * is being added.
     */
    @Synchronized
    override fun find(view: LynxView): LynxMonitorData? {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1405)
        return if (patchViewHolder.isSupported) patchViewHolder.result as LynxMonitorData? else {
            super.find(view)
        }
    }

    /**
     * The base check-then-store, including createData, runs under the lock, so two threads asking
     * for the same view get the same object.
     */
    @Synchronized
    override fun getOrCreate(view: LynxView): LynxMonitorData {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1406)
        return if (patchViewHolder.isSupported) patchViewHolder.result as LynxMonitorData else {
            super.getOrCreate(view)
        }
    }
}
