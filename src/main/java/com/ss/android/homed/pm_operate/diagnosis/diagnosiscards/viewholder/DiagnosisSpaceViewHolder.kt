/*
 * Sizes a spacer card in the diagnosis list by reading the DiagnosisSpaceData at the bound
 * position and copying its height onto the item view. findCachedView keeps a lazily created map
 * from view id to view, so each id found under containerView is searched for only once per holder.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisSpaceData
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisSpaceViewHolder(
        context: Int,
        parent: ViewGroup,
        clientShowHelper: ClientShowHelper
) :
        BaseDiagnosisViewHolder(context, parent, R.layout.card_diagnosis_space, clientShowHelper) {
    override fun bindData(date: DiagnosisDataSource?, pos: Int, actionListener: DiagnosisActionListener?, payloads: List<Any>?) {
        // When PatchProxy.proxy reports the call as supported, binding stops here and the item
        // view keeps whatever height it had before.
        if (PatchProxy.proxy(arrayOf<Any?>(date, pos, actionListener, payloads), this, changeQuickRedirect, false, 50084).isSupported) {
            return
        }
        (date?.getItem(pos, DiagnosisSpaceData::class) as DiagnosisSpaceData?)?.let {
            // Height is set only when a DiagnosisSpaceData comes back; a null data source or null
            // item leaves the recycled view's earlier height in place.
            itemView.layoutParams.height = it.getHeight()
        }
    }

    /**
     * Created on first lookup, not at construction, and entries are never removed, so a cached
     * view lives as long as the holder.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun findCachedView(resId: Int): View? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 50085)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // On a miss the view is searched for under containerView, and only non-null results are
        // stored. Ids that are not found are searched again on every call, and a null
        // containerView gives null.
        return viewCache!![resId] ?: containerView?.findViewById<View>(resId)?.also {
            viewCache!![resId] = it
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
