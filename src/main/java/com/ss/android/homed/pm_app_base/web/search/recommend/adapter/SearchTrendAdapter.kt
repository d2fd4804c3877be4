/*
 * Provides at most one trending-keyword row inside a vlayout DelegateAdapter, using a
 * RecommendKeywordsDataHelper delivered through onData without any notify. createHolder inflates
 * search_item_trend and gives SearchTrendViewHolder the AdapterClick callback. Each bind passes
 * the whole helper and the position to that holder. The AdapterClick interface declared here is
 * also the listener type taken by SearchTrendContentAdapter and SearchTrendItemAdapter, so its
 * entry, card, click and show callbacks are shared across these adapters.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.SearchTrendViewHolder

class SearchTrendAdapter(private val mAdapterClick: AdapterClick) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>(),DataCallback<RecommendKeywordsDataHelper?>{

    private var dataHelper: RecommendKeywordsDataHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent,viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): SearchTrendViewHolder {
        return SearchTrendViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.search_item_trend, parent, false
        ), mAdapterClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as SearchTrendViewHolder, position)
    }

    fun bindViewHolder(holder: SearchTrendViewHolder, position: Int) {
        holder.bindKeywords(dataHelper, position)
    }

    override fun getItemCount(): Int {
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0. A null helper
        // or a null headerInfo counts as zero and gives no row, and any non-empty headerInfo gives
        // exactly one row, whatever its size.
        return if (dataHelper?.headerInfo?.size ?: 0 > 0) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A new SingleLayoutHelper is built on each call, whereas SearchBannerAdapter returns one
        // kept instance.
        return SingleLayoutHelper()
    }

    override fun onData(data: RecommendKeywordsDataHelper?) {
        dataHelper = data
    }

    interface AdapterClick {
        fun onEntryClick(data: EntryItem2, pageId: String)
        fun onCardClick(data: SearchCard)
        /**
         * Every value, rank included, is passed as a String, and onShow below takes the same
         * parameter list in the same order.
         */
        fun onClick(
            pageId: String,
            headerName: String,
            headerId: String,
            rank: String,
            cardId: String,
            contentType: String,
            bidInfo: String
        )

        fun onShow(
            pageId: String,
            headerName: String,
            headerId: String,
            rank: String,
            cardId: String,
            contentType: String,
            bidInfo: String
        )
    }
}
