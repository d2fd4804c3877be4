/*
 * Adapter for the nested team member list, with one row per entry of the ReadOnlyItemList given at
 * construction. Each row is bound by DesignerTeamItemVH with the whole list, its position and the
 * click callback. The list never changes after construction, and a null list gives zero rows.
 * Every time a row is attached to the window, the holder's reportClick runs, so it repeats
 * whenever a recycled row scrolls back into view.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.ReadOnlyItemList

class DesignerTeamItemAdapter(
        private val teamData: ReadOnlyItemList?,
        private val listener: ItemClickCallback,
        private val clientShowHelper: ClientShowManager?) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // The row count comes straight from teamData's size, so positions passed to bind range
        // from 0 to size minus 1.
        return teamData?.size ?: 0
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder comes from createItemHolder and the cast
        // holds.
        bindItem(holder as DesignerTeamItemVH, position)
    }

    override fun onViewAttachedToWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        attachItem(holder as DesignerTeamItemVH)
    }

    /**
     * 创建子项holder
     */
    fun createItemHolder(parent: ViewGroup, viewType: Int): DesignerTeamItemVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_center_business_team_item, parent, false)
        return DesignerTeamItemVH(view, clientShowHelper)
    }

    private fun bindItem(vh: DesignerTeamItemVH, position: Int) {
        // The holder receives the whole list rather than a single item and picks its entry by
        // position.
        vh.bind(teamData, position, listener)
    }

    private fun attachItem(vh: DesignerTeamItemVH) {
        // This runs on each attach, not just once per item.
        vh.reportClick()
    }
}
