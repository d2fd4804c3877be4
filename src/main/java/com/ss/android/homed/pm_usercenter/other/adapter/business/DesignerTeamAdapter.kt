/*
 * Shows a designer team section as one row, bound to the ReadOnlyItemList stored in the shared
 * SparseCache under this adapter's id, which is also its view type. getDataItemCount offers the
 * row only when that list has items, so in normal use the holder is bound only with a non-empty
 * list. Both binding entry points lead into bindTeam. bindTeam runs the base binding and then
 * passes the list to DesignerTeamVH, which received the click callback when it was created.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.ReadOnlyItemList

class DesignerTeamAdapter<D : SparseCache<out Identifiable>>(
        private val adapterId: Long, private val clientShowHelper: ClientShowManager?,
        private val listener: ItemClickCallback) : BaseAdapter<D>(adapterId) {

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindTeam(holder as DesignerTeamVH, position)
    }


    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createTeamHolder is the only place this adapter creates holders.
        bindTeam(holder as DesignerTeamVH, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createTeamHolder(parent, viewType)
    }

    override fun getViewType(): Long {
        return adapterId
    }

    /**
     * 创建设计师团队holder
     */
    fun createTeamHolder(parent: ViewGroup, viewType: Int): DesignerTeamVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_center_business_team_container, parent, false)
        return DesignerTeamVH(view, clientShowHelper, listener)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Unlike a cached helper, a new SingleLayoutHelper is built on each call.
        return SingleLayoutHelper()
    }

    private fun bindTeam(teamVh: DesignerTeamVH, position: Int) {
        super.bindItem(teamVh, position)
        // The safe cast yields null when the entry is absent or is not a ReadOnlyItemList, and
        // that null is passed on to the holder.
        val item = mData?.entries?.get(getViewType()) as? ReadOnlyItemList
        teamVh.bind(item)
    }

    override fun getDataItemCount(): Int {
        val item = mData?.entries?.get(getViewType()) as? ReadOnlyItemList
        // A missing list, a null items value and an empty list all compare unequal to true, so
        // each of them gives zero rows.
        return if (item?.items?.isNotEmpty() == true) {
            1
        } else {
            0
        }
    }
}
