/*
 * Gives any view an empty LynxDefaultData on first request and reuses it afterward through the
 * base cache, typed as nullable MonitorData. Unlike DefaultLynxViewCache, it adds no locking.
 */
package com.bytedance.android.monitorV2.lynx.store

import com.bytedance.android.monitorV2.base.MonitorData
import com.bytedance.android.monitorV2.lynx.data.entity.LynxDefaultData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.tasm.LynxView

class FallbackViewCache: AbstractViewCache<MonitorData? >() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The override narrows the return type to LynxDefaultData, which still fits the nullable
     * MonitorData the base class expects.
     */
    override fun createData(view: LynxView): LynxDefaultData {
        val patchViewHolder = PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 1407)
        return if (patchViewHolder.isSupported) patchViewHolder.result as LynxDefaultData else LynxDefaultData()
    }
}
