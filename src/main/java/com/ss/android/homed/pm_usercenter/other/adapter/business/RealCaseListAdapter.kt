/*
 * Feeds one ReadOnlyCardList from a shared sparse cache into a vlayout section. The list is the
 * cache entry stored under the key that getViewType returns, which is the cacheSize value. The row
 * count is that list's size, capped at maxCount. Each row is bound by a RealCaseListViewHolder
 * through bindRealCase, and clicks go to the given HeaderClickListener.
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
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.evsaria.android.uikit.utils.UIUtils

/**
 * cacheSize is passed to BaseAdapter and is also the key used to read this adapter's entry, so two
 * adapters over one cache need different values to show different entries.
 */
class RealCaseListAdapter<D : SparseCache<out Identifiable>>(
    private val mRealCasesListAdapterClick: HeaderClickListener,
    private val clientShowHelper: ClientShowManager? = null,
    private val maxCount: Int = Integer.MAX_VALUE,
    private val cacheSize: Long = 65536L
) : BaseAdapter<D>(cacheSize) {

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): RealCaseListViewHolder {
        return RealCaseListViewHolder(parent, clientShowHelper, mRealCasesListAdapterClick)
    }

    /**
     * Runs the base binding first, then gives the holder the whole list and the position. A
     * missing entry, or an entry of another type, reaches the holder as null.
     */
    fun bindRealCase(holder: RealCaseListViewHolder, position: Int) {
        super.bindItem(holder, position)
        val mItemBean = getData()?.entries?.get(getViewType())
        holder.bindData(mItemBean as? ReadOnlyCardList, position)
    }

    /**
     * Padding and the 16dp divider are set only if the entry is already a ReadOnlyCardList when
     * vlayout asks for the helper. Otherwise a plain LinearLayoutHelper is returned.
     */
    fun createLayoutHelper(): LinearLayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        val mItemBean = getData()?.entries?.get(getViewType())
        if (mItemBean is ReadOnlyCardList) {
            layoutHelper.setPadding(
                mItemBean.getYangText(),
                UIUtils.dpToPx(16),
                mItemBean.getPriceText(),
                UIUtils.dpToPx(10)
            )
            layoutHelper.setDividerHeight(UIUtils.dpToPx(16))
        }
        return layoutHelper
    }

    /**
     * Example: maxCount 3 and a list of 5 give 3 rows. With the default maxCount all 5 show, and a
     * missing or differently typed entry gives 0.
     */
    override fun getDataItemCount(): Int {
        return Math.min(maxCount, getData()?.entries?.get(getViewType())?.let {
            return@let if (it is ReadOnlyCardList) it.size else 0
        } ?: 0)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindRealCase(holder as RealCaseListViewHolder, position)
    }

    override fun getViewType(): Long {
        return cacheSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * Calls bindRealCase directly rather than going through bindItem. A holder of any other type
     * throws ClassCastException at the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRealCase(holder as RealCaseListViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }
}
