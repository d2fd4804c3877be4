package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleRightTextBean

/**
 * Adapter for one section title row (title on the left, an optional text on the right), placed by
 * a SingleLayoutHelper.
 */
class InfoPageTitleAdapter(
    id: Long,
    private val marker: InfoEditMarker?,
    private val clientShowHelper: ClientShowManager?,
) : BaseAdapter<SparseCache<out Identifiable>>(id) {

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InfoPageTitleViewHolder(parent, clientShowHelper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTitleViewHolder(holder as InfoPageTitleViewHolder, position)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindTitleViewHolder(holder as InfoPageTitleViewHolder, position)
    }

    // The bean is looked up by viewType, not by position; a missing entry binds nothing.
    fun bindTitleViewHolder(holder: InfoPageTitleViewHolder, position: Int) {
        super.bindItem(holder, position)
        holder.bindItem(data?.entries?.get(viewType) as? TitleRightTextBean, marker)
    }
}
