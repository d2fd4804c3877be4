/*
 * One-row section that binds the QuoteCard stored under its view type key into a
 * QuoteToolViewHolder; the default key is 1 shl 55. The code matches QuoteInfoAdapter except for
 * that default, so both sections share the uc_item_quote_tool layout and holder and show whatever
 * card their key finds.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.QuoteCard

/**
 * One-row section showing the house-size quote tool card (or, once a quote exists, its price detail); the QuoteCard is read from the data under this section's key.
 */
class QuoteToolAdapter<D : SparseCache<out Identifiable>>(
    private val listener: QuoteActionListener?,
    itemViewType: Long = 36028797018963968L,
    private val clientShowHelper: ClientShowManager? = null
) : BaseAdapter<D>(itemViewType) {

    /**
     * SingleLayoutHelper gives the section exactly one row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.uc_item_quote_tool, parent, false)
        // clientShowHelper may be null; it is passed on unchanged.
        return QuoteToolViewHolder(itemView, clientShowHelper)
    }

    /**
     * The as? casts make a holder of another type a no-op and turn absent data, or an entry that
     * is not a QuoteCard, into a null card.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        (holder as? QuoteToolViewHolder)?.bindQuote(getData()?.entries?.get(getViewType()) as? QuoteCard, listener)
    }
}
