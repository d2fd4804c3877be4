/*
 * Adds a single footer item below the designer list, placed with a SingleLayoutHelper. Its item
 * count comes from hasDesigners, so the footer appears only when the model holds at least one
 * designer. Binding does nothing, so the footer shows its inflated layout unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.designer.model.DesignerTeamModel

class DesignerTeamFooterAdapter internal constructor() : DelegateAdapter.Adapter<RecyclerView.ViewHolder?>(), DataCallback<DesignerTeamModel> {
    private var designerModel: DesignerTeamModel? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createFooterViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindFooterViewHolder(viewHolder as DesignerTeamFooterVH, i)
    }

    override fun getItemCount(): Int {
        // Example: 3 designers give 1. A null model or an empty list gives 0.
        return if (designerModel != null) designerModel!!.hasDesigners() else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * Stores the model without calling a notify method, so the footer appears or disappears only
     * when the list is refreshed elsewhere.
     */
    override fun onData(model: DesignerTeamModel?) {
        designerModel = model
    }

    fun createFooterViewHolder(viewGroup: ViewGroup, i: Int): DesignerTeamFooterVH {
        return DesignerTeamFooterVH(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.upc_layout_designer_team_footer, viewGroup, false)
        )
    }

    /**
     * Left empty because the footer shows no model data.
     */
    fun bindFooterViewHolder(viewHolder: DesignerTeamFooterVH, i: Int) {}
}
