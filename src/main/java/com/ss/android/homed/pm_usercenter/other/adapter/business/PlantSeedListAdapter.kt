/*
 * Turns one keyed entry of a SparseCache into a vertical list of plant-seed rows for a
 * vlayout-based page. The entry stored under viewType is read as a UiBeanList, and
 * getDataItemCount caps its size at maxCount. createSeedViewHolder makes a PlantSeedListViewHolder
 * for each row. Both bind paths lead into bindSeedItem, which runs the base binding and then hands
 * the list, position and TagClickListener to the holder.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.UiBeanList

/**
 * 种草列表的适配器
 * @className PlantSeedListAdapter
 */
internal class PlantSeedListAdapter<D : SparseCache<out Identifiable>>(
        private val callback: TagClickListener,
        private val maxCount: Int = Int.MAX_VALUE,
        private val clientShowHelper: ClientShowManager? = null,
        viewType: Long = 17179869184L
) : BaseAdapter<D>(viewType) {

    /**
     * Both this method and onBindViewHolder route to bindSeedItem, so every holder must be a
     * PlantSeedListViewHolder or the cast throws.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindSeedItem(holder as PlantSeedListViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindSeedItem(holder as PlantSeedListViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSeedViewHolder(parent, viewType)
    }

    fun createLinearLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getDataItemCount(): Int {
        // A missing entry, or one that is not a UiBeanList, counts as 0. With maxCount 3 and five
        // beans, only 3 rows show.
        return Math.min(maxCount, (data?.entries?.get(viewType) as? UiBeanList)?.size ?: 0)
    }

    fun createSeedViewHolder(parent: ViewGroup, viewType: Int): PlantSeedListViewHolder {
        // The viewType argument is ignored; every row uses the same holder type.
        return PlantSeedListViewHolder(parent, clientShowHelper)
    }

    fun bindSeedItem(holder: PlantSeedListViewHolder, position: Int) {
        // This calls BaseAdapter's bindItem directly, not this class's override, so it does not
        // loop back into bindSeedItem.
        super.bindItem(holder, position)
        val list = data?.entries?.get(viewType) as? UiBeanList
        holder.bindPlantSeedList(list = list, position = position, callback = callback)
    }

}
