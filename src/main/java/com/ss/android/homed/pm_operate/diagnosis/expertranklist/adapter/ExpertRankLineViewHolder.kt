/*
 * Holder for the line card of the list: it inflates card_expert_rank_line and adds no binding, so
 * only the view lookup, with its own cache and patch redirect id, is defined here.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ExpertRankLineViewHolder(parent: ViewGroup) : ExpertRankBaseViewHolder(parent, R.layout.card_expert_rank_line) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept apart from the base class's cache and filled lazily on the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null;

    override fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 50499)
        if (result.isSupported) return result.result as View?
        if (null == viewCache) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: (containerView ?: return null).findViewById<View>(id)
            .also { viewCache?.put(id, it) }
    }
}
