/*
 * Provides a diagnosis view holder that offers only a memoized view lookup. findCachedView keeps
 * found views in findViewCache, keyed by id, after a PatchProxy check that can answer the call
 * first.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

/**
 * Built with zero type and layout and the parent and helper it is given, so it cannot render a
 * layout of its own.
 */
class DiagnosisResultSpaceViewHolder protected constructor(parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(0, parent, 0, clientShowHelper) {

    private var findViewCache: HashMap<Int, View?>? = null

    /**
     * Returns null when containerView is null. A null lookup is cached, yet it is searched again
     * on the next call, because the map read cannot tell it apart from a miss.
     */
    fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 50053)
        if (result.isSupported) {
            return result.result as View?
        }
        if (findViewCache == null) {
            findViewCache = HashMap()
        }
        var view = findViewCache!![id]
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById(id)
            findViewCache!![id] = view
        }
        return view
    }

    /**
     * Handed to the PatchProxy call in findCachedView; it starts null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
