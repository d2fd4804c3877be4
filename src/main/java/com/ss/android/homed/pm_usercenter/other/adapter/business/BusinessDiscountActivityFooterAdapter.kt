/*
 * Shows one footer row under a discount activity card list, only when the shared SparseCache holds
 * a CardPageState under this adapter's id and that state has at least one card. The id serves as
 * both the view type and the cache key, so getDataItemCount, bindFooter and the holder all read
 * the same entry. Both bind entry points, BaseAdapter's bindItem and RecyclerView's
 * onBindViewHolder, go through bindFooter. bindFooter runs the base binding first and then hands
 * the state to the holder, which decides whether the count text and the refresh click appear.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.CardPageState

class BusinessDiscountActivityFooterAdapter<D : SparseCache<out Identifiable>>(
        private val footClicker: RefreshListener,
        private val footerId: Long = 512L,
        private val clientShowHelper: ClientShowManager? = null) : BaseAdapter<D>(footerId) {

    /**
     * Built on first use and then reused, so onCreateLayoutHelper returns the same helper instance
     * on every call.
     */
    private val layoutHelper by lazy {
        SingleLayoutHelper()
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // The cast holds only for holders made by createFooterHolder, which is the only holder
        // this adapter creates.
        bindFooter(holder as BusinessDiscountActivityFooterHolder, position)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        bindFooter(holder as BusinessDiscountActivityFooterHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createFooterHolder(parent, viewType)
    }

    override fun getViewType(): Long {
        return footerId
    }

    /**
     * 创建footer holder
     */
    fun createFooterHolder(parent: ViewGroup, viewType: Int): BusinessDiscountActivityFooterHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493655, parent, false)
        return BusinessDiscountActivityFooterHolder(view, footClicker, clientShowHelper)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    private fun bindFooter(holder: BusinessDiscountActivityFooterHolder, position: Int) {
        super.bindItem(holder, position)
        // The safe cast gives null when the entry is missing or has another type, and the holder
        // then hides the whole row.
        val data = mData?.entries?.get(getViewType()) as? CardPageState
        holder.bindActivityCount(data)
    }

    override fun getDataItemCount(): Int {
        val data = mData?.entries?.get(getViewType()) as? CardPageState
        // For example, cardListSize 3 gives one row, while a missing state or a size of 0 gives no
        // row, so the footer is never bound.
        return if (data != null && data.cardListSize > 0) {
            1
        } else {
            0
        }
    }
}
