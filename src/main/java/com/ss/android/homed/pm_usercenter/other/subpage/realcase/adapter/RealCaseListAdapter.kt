/*
 * Lays out the real-case cards as a two-column vlayout grid and fills each cell from the card list
 * stored in the data helper under the pageSize key. RecyclerView's onBindViewHolder and the base
 * bindItem both route to bindListHolder. The base binding therefore always runs before the card
 * data is set.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper.RealCaseListDataHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.evsaria.android.uikit.utils.UIUtils

class RealCaseListAdapter(
    private val mAdapterClick: RealCaseItemClickListener,
    private val pageSize: Long = 0x10000,
) : BaseAdapter<RealCaseListDataHelper>(pageSize) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createGridLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindListHolder(holder as RealCaseListHolder, position)
    }

    /**
     * Gaps and padding are given in dp and converted to pixels. Auto-expand is off, so cards in an
     * incomplete last row keep their single-column width.
     */
    fun createGridLayoutHelper() = GridLayoutHelper(2).apply {
        setHGap(UIUtils.dp2px(15))
        setVGap(UIUtils.dp2px(24))
        setPadding(UIUtils.dp2px(20), UIUtils.dp2px(16), UIUtils.dp2px(20), UIUtils.dp2px(10))
        setAutoExpand(false)
    }

    /**
     * Every view type yields the same card holder, which the casts in both bind methods rely on.
     */
    fun createHolder(parent: ViewGroup, viewType: Int) = RealCaseListHolder(parent, mAdapterClick)


    override fun getDataItemCount(): Int {
        // A missing helper, a missing entry or an entry of another type gives an empty grid.
        val cardList = this.data?.entries?.get(viewType) as? ReadOnlyCardList ?: return 0
        return cardList.size
    }

    override fun getViewType() = pageSize

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindListHolder(holder as RealCaseListHolder, position)
    }

    fun bindListHolder(holder: RealCaseListHolder, position: Int) {
        super.bindItem(holder, position)
        val cardList = this.data?.entries?.get(viewType) as? ReadOnlyCardList
        holder.bindData(cardList, position)
    }

}
