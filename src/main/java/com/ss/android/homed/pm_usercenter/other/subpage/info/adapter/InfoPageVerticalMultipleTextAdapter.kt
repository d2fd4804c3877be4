/*
 * Binds the single vertical multiple-text row of the info page. Binding reaches
 * bindVerticalViewHolder both through RecyclerView's onBindViewHolder and through BaseAdapter's
 * bindItem. That method first runs the base bind and then hands the bean and the listener to the
 * view holder, which fills the nested list.
 */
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
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.MultipleTextItem

/**
 * Adapter for one row whose texts (title, subtitle, icon) are stacked vertically, placed by a
 * SingleLayoutHelper.
 */
class InfoPageVerticalMultipleTextAdapter(
    id: Long,
    private val listener: InfoTextListener?,
    private val clientShowHelper: ClientShowManager?,
) : BaseAdapter<SparseCache<out Identifiable>>(id) {

    override fun onCreateLayoutHelper(): LayoutHelper? {
        // A SingleLayoutHelper places a single row.
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InfoPageVerticalMultipleTextViewHolder(parent, clientShowHelper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder above.
        bindVerticalViewHolder(holder as InfoPageVerticalMultipleTextViewHolder, position)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindVerticalViewHolder(holder as InfoPageVerticalMultipleTextViewHolder, position)
    }

    // The bean is looked up by viewType, not by position; a missing entry binds nothing.
    fun bindVerticalViewHolder(holder: InfoPageVerticalMultipleTextViewHolder, position: Int) {
        // Calls super.bindItem directly, so the override above is not entered again and the call
        // does not loop.
        super.bindItem(holder, position)
        // An entry under viewType that is not a MultipleTextItem becomes null, and the holder then
        // returns without binding.
        holder.bindItem(data?.entries?.get(viewType) as? MultipleTextItem, listener)
    }
}
