/*
 * Builds the filter area of a real-case page as a vertical vlayout section, where each row is a
 * tag group from the data helper, optionally followed by one footer row. The rows are read from
 * the helper's entries under the key returned by getViewType, which is the pageSize constructor
 * value. getDataItemCount sets the row count, getItemViewType marks the last row as the footer
 * while more data remains, and createHolder and bindItem turn those two types into views.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper.RealCaseListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ReadOnlyRealCaseGroupList

class RealCaseFilterAdapter(
        private val mAdapterClick: RealCaseAdapterCallback,
        private val hasFooter: Boolean = true,
        private val pageSize: Long = 0x20000
) : BaseAdapter<RealCaseListDataHelper>(pageSize) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = when (viewType) {
            // Type 0 gives the footer holder and any other type gives a filter row, matching the 0
            // and 1 returned by getItemViewType.
            0 -> RealCaseFilterFooterViewHolder(parent, mAdapterClick)
            else -> RealCaseFilterHolder(parent, mAdapterClick)
        }
        return itemView
    }

    override fun getDataItemCount(): Int {
        val data = this.data
        // A missing helper, a missing entry or an entry of another type gives zero rows.
        val cardList = data?.entries?.get(viewType) as? ReadOnlyRealCaseGroupList ?: return 0 //通过type取出cardList
        // With a footer, the row count is capped at the list's max line count, plus one footer
        // while hasMore is true. For example, max 3, size 5 and hasMore give 4 rows, and the last
        // of them is the footer.
        return if(hasFooter){
            val mostly = minOf(cardList.getMaxLineCount(), cardList.size)
            (if ((data as RealCaseListDataHelper?)?.hasMore == true) 1 else 0) + mostly
        }else{
            cardList.size
        }
    }

    /**
     * 展示列表布局的viewType
     */
    override fun getViewType() = pageSize

    override fun getItemViewType(position: Int): Int {
        //FOOTER的位置以及要显示/隐藏
        val isFooterView = hasFooter && (position == getDataItemCount() -1) && (data as RealCaseListDataHelper?)?.hasMore == true
        return if (isFooterView) 0 else 1
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // Every holder gets the base binding, but only filter rows receive their tag group.
        super.bindItem(holder, position)
        (holder as? RealCaseFilterHolder)?.let { vh ->
            val cardList = data?.entries?.get(viewType) as? ReadOnlyRealCaseGroupList
            vh.bindFilterList(cardList, position)
        }
    }

}
