/*
 * Turns the brand entry of a SparseCache into a vertical list of store rows, capped at count rows.
 * Both the row count and each bind read data.entries at viewType and use it only if it is a
 * BrandUiModel; otherwise the list has zero rows. Every bind path, bindItem or onBindViewHolder,
 * ends in bindStoreItem, which runs the base bind and then hands the brand, position and section
 * click listener to StoreListViewHolder. Each step first goes through PatchProxy and returns the
 * proxy's result when it is supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import kotlin.math.min

/**
 * desc   : 品牌中店铺列表
 */
class StoreListAdapter<D : SparseCache<out Identifiable>>(
    private val mOnStoreListAdapterCallback: SectionClickListener,
    private val count: Int = Int.MAX_VALUE,
    private val clientShowHelper: ClientShowManager? = null,
    id: Long = 2147483648L
) : BaseAdapter<D>(id) {

    /**
     * Static redirect passed to each PatchProxy.proxy call below; it starts as null.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createStoreViewHolder(parent, viewType)
    }

    /**
     * The row count is the smaller of count and the brand size: count 3 with 5 stores gives 3,
     * with 2 stores gives 2, and a missing or non-brand entry gives 0. The default count of
     * Int.MAX_VALUE leaves the size uncapped.
     */
    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 57592)
        if(result.isSupported){
            return result.result as Int
        }
        val brand = data?.entries?.get(viewType) as? BrandUiModel
        return min(count, brand?.size ?: 0)
    }

    /**
     * Both bind entry points cast to StoreListViewHolder, which holds because onCreateViewHolder
     * only returns that type.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindStoreItem(holder as StoreListViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindStoreItem(holder as StoreListViewHolder, i)
    }

    /**
     * A LinearLayoutHelper places the rows one after another in a single column.
     */
    fun createLayoutHelper(): LinearLayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 57590)
        if(result.isSupported){
            return result.result as LinearLayoutHelper
        }
        return LinearLayoutHelper()
    }

    /**
     * viewType is ignored; every row uses the same holder type, sharing this adapter's client-show
     * manager.
     */
    fun createStoreViewHolder(parent: ViewGroup, viewType: Int): StoreListViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, patchRedirect, false, 57589)
        if(result.isSupported){
            return result.result as StoreListViewHolder
        }
        return StoreListViewHolder(parent, clientShowHelper)
    }

    fun bindStoreItem(holder: StoreListViewHolder, position: Int) {
        if(PatchProxy.proxy(arrayOf(holder, position), this, patchRedirect, false, 57591).isSupported){
            return
        }
        // The base bind runs first, then the brand is fetched again by viewType; a null brand is
        // passed through and the holder skips binding.
        super.bindItem(holder, position)
        val brand = data?.entries?.get(viewType) as? BrandUiModel
        holder.bind(brand, position, mOnStoreListAdapterCallback)
    }
}
