/*
 * A base holder that forwards its lifecycle to an optional exposure manager. On bind it reports
 * the item as shown, with the item's goodsId (or -1 when the item is null) and the adapter
 * position. When the view is detached from the window, it reports the view as recycled.
 */
package com.ss.android.homed.pm_usercenter.other.adapter

import android.view.View
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import kotlinx.android.extensions.LayoutContainer

open class BaseViewHolder(itemView: View, clientShowHelper: ClientShowManager? = null) :
    VBaseViewHolder(itemView), LayoutContainer {

    val exposureHelper: ClientShowManager? = clientShowHelper

    override val containerView: View
        get() = itemView

    /**
     * Looks a child view up by id in this holder's view; holders may cache the lookups.
     */
    open fun findChildView(id: Int): View? = containerView.findViewById(id)

    open fun bindItem(item: Identifiable?) {
        exposureHelper?.onItemShown(itemView, item?.goodsId ?: -1L, adapterPosition)
    }

    override fun onViewDetachedFromWindow() {
        exposureHelper?.onItemRecycled(itemView)
    }
}
