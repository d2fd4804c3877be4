/*
 * Adapter for one filter-tag row in a virtual-layout list, keyed by groupId. It reads the entry
 * stored under groupId in the data's entries and, when that entry is a FilterGroup, uses its side
 * paddings for the single-item layout helper. It then hands the group to a FilterViewHolder, whose
 * tag clicks go to the FilterClickListener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import com.evsaria.android.uikit.utils.UIUtils

class FilterAdapter<D: SparseCache<out Identifiable>> (private val groupId: Long, private val mFilterAdapterClick: FilterClickListener, private val showHelper: ClientShowManager?)
    : BaseAdapter<D>(groupId) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createFilterViewHolder(parent, viewType)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindFilterViewHolder(holder as FilterViewHolder, position)
    }

    /**
     * The group id is both the key for the data entry and the id given to holders. The viewType
     * argument of onCreateViewHolder is therefore ignored.
     */
    fun viewType(): Long {
        return groupId
    }

    /**
     * Both binding entry points lead to bindFilterViewHolder, so the base binding runs either way.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindFilterViewHolder(holder as FilterViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    fun createLayoutHelper(): SingleLayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        // If the entry is missing or is not a FilterGroup, the helper keeps its default padding.
        // Otherwise top and bottom are fixed at 8 dp and 2 dp.
        val item = data?.entries?.get(viewType()) as? FilterGroup
        if(item != null){
            layoutHelper.setPadding(item.paddingLeft, UIUtils.dpToPx(8), item.paddingRight, UIUtils.dpToPx(2))
        }
        return layoutHelper
    }

    fun createFilterViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(parent, showHelper, viewType(), mFilterAdapterClick)
    }

    fun bindFilterViewHolder(holder: FilterViewHolder, position: Int) {
        // This calls the base class's bindItem, not the override, so it does not recurse. A null
        // group then leaves the holder as it was.
        super.bindItem(holder, position)
        val item = data?.entries?.get(viewType()) as? FilterGroup
        holder.bindGroup(item)
    }
}
