/*
 * Feeds one SiteCardList from a shared sparse cache into a vlayout section with fixed 16dp side
 * padding. The list is the entry stored under the key that getViewType returns, which is the
 * cacheSize value. Rows are capped at maxCount and bound by SiteListViewHolder, and clicks go to
 * the given SiteListAdapterClick.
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
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SiteCardList
import com.evsaria.android.uikit.utils.UIUtils

class SiteListAdapter<D : SparseCache<out Identifiable>>(
    private val mSiteListAdapterClick: SiteListAdapterClick,
    private val clientShowHelper: ClientShowManager? = null,
    private val maxCount: Int = Integer.MAX_VALUE,
    private val showLastDivider: Boolean = true,
    private val cacheSize: Long = 137438953472L
) : BaseAdapter<D>(cacheSize) {

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): SiteListViewHolder {
        return SiteListViewHolder(parent, clientShowHelper, mSiteListAdapterClick)
    }

    /**
     * The third argument is true only for the last row, and only when showLastDivider is set. For
     * example, with itemCount 4, position 3 gets true and positions 0 to 2 get false.
     */
    fun bindSiteList(holder: SiteListViewHolder, position: Int) {
        super.bindItem(holder, position)
        val mItemBean = getData()?.entries?.get(getViewType())
        holder.bind(mItemBean as? SiteCardList, position, showLastDivider && position == (itemCount - 1))
    }

    /**
     * This padding does not read the cache, so the helper is the same whatever data is loaded.
     */
    fun createLayoutHelper(): LinearLayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setPadding(UIUtils.dpToPx(16), UIUtils.dpToPx(0), UIUtils.dpToPx(16), UIUtils.dpToPx(0))
        return layoutHelper
    }

    /**
     * The count is the smaller of maxCount and the list size. It is 0 when the entry is missing or
     * is not a SiteCardList.
     */
    override fun getDataItemCount(): Int {
        return Math.min(maxCount, getData()?.entries?.get(getViewType())?.let {
            return@let if (it is SiteCardList) it.size else 0
        } ?: 0)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindSiteList(holder as SiteListViewHolder, position)
    }

    override fun getViewType(): Long {
        return cacheSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * Calls bindSiteList directly rather than going through bindItem. A holder of another type
     * throws ClassCastException at the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindSiteList(holder as SiteListViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }
}
