/*
 * Renders one linear row per designer in a vlayout DelegateAdapter. The model arrives through
 * onData, and the row count follows its designerCount. The overridden RecyclerView callbacks only
 * forward to public helper methods, which inflate the designer layout, bind through
 * DesignerTeamDesignerVH.bind with the image click listener, and notify the holder when it is
 * attached.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.designer.model.DesignerTeamModel

class DesignerTeamDesignerAdapter internal constructor(
    private val listener: OnImageClickListener,
    private val clientShowHelper: OnDesignerClickListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder?>(), DataCallback<DesignerTeamModel> {
    /**
     * Null until onData is called, so the adapter reports zero rows before data arrives.
     */
    private var designerModel: DesignerTeamModel? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createDesignerViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createDesignerViewHolder only ever creates
        // DesignerTeamDesignerVH.
        bindDesignerViewHolder(viewHolder as DesignerTeamDesignerVH, i)
    }

    override fun getItemCount(): Int {
        return if (designerModel != null) designerModel!!.designerCount else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachDesignerViewHolder(holder as DesignerTeamDesignerVH)
    }

    /**
     * Only stores the model and never calls a notify method, so the rows change only when
     * something else refreshes the list.
     */
    override fun onData(model: DesignerTeamModel?) {
        designerModel = model
    }

    fun createDesignerViewHolder(viewGroup: ViewGroup, i: Int): DesignerTeamDesignerVH {
        // Every holder gets the same clientShowHelper, which it calls each time it is attached to
        // the window.
        return DesignerTeamDesignerVH(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.upc_layout_designer_team_designer, viewGroup, false),
            clientShowHelper
        )
    }

    fun bindDesignerViewHolder(viewHolder: DesignerTeamDesignerVH, i: Int) {
        // Skips binding entirely when no model is set, so the holder keeps whatever it showed
        // before.
        if (designerModel == null) return
        viewHolder.bind(i, designerModel, listener)
    }

    fun attachDesignerViewHolder(vh: DesignerTeamDesignerVH) {
        // The override above does not call super itself; this helper does it before telling the
        // holder it is attached.
        super.onViewAttachedToWindow(vh)
        vh.onViewAttachedToWindow()
    }
}
