/*
 * Base holder for creator list rows: inflates the given layout without attaching it, leaving the
 * RecyclerView to add it, and offers a no-op bind that subclasses override.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder

open class BaseCreatorViewHolder(parent: ViewGroup?, layoutRes: Int)
    : VBaseViewHolder(LayoutInflater.from(parent?.context)
        .inflate(layoutRes, parent, false)) {

    /**
     * Default does nothing, so a row without an override keeps its inflated layout as is.
     */
    open fun bind(position: Int, builder: CreatorListBuilder?, mutablePayloads: List<Any>?, listener: ItemActionListener?) {}
}
