/*
 * Supplies an optional one-item empty-state section to a vlayout DelegateAdapter. changeState
 * decides whether the item exists, and binding asks FollowEmptyViewHolder to show its empty view.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class FollowEmptyAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * False by default, so the section has no item until changeState(true) is called.
     */
    private var showEmpty = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createFollowEmptyViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindFollowEmptyViewHolder(viewHolder as FollowEmptyViewHolder, i)
    }

    fun createFollowEmptyViewHolder(viewGroup: ViewGroup, i: Int): FollowEmptyViewHolder {
        return FollowEmptyViewHolder(viewGroup)
    }

    override fun getItemCount(): Int {
        return if(showEmpty) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    fun bindFollowEmptyViewHolder(holder: FollowEmptyViewHolder, i: Int) {
        holder.showEmptyState()
    }

    /**
     * Only flips the flag, so the owning adapter must be refreshed before getItemCount is read
     * again.
     */
    fun changeState(showEmpty: Boolean) {
        this.showEmpty = showEmpty
    }
}
