/*
 * A view holder with no client-show helper that finds child views by id through a per-holder
 * cache, so repeated lookups of the same id search the view tree only once.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import android.view.View
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import java.util.HashMap

class DefaultViewHolder protected constructor(itemView: View) : BaseViewHolder(itemView, null) {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The map is created on first call. A view that is not found is stored as null, which reads as
     * a miss, so that id is searched again on the next call.
     */
    override fun findChildView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var findLast = viewCache?.get(i)
        if (findLast == null) {
            var v = containerView ?: return null
            findLast = v.findViewById(i)
            viewCache!!.put(i, findLast)
        }
        return findLast

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
