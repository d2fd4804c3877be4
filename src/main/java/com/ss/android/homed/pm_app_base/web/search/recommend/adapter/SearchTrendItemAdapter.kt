/*
 * Lists the header entries of a RecommendKeywordsDataHelper in a plain RecyclerView, with one
 * SearchTrendItemVH per entry built with the search_item_item layout and the shared AdapterClick
 * listener. setDataHelper swaps the helper without notifying, and the count follows the size of
 * headerInfo. Each bind passes the whole headerInfo list and the position to the holder, and
 * attaching a holder also calls its own onViewAttachedToWindow.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.SearchTrendItemVH

class SearchTrendItemAdapter(private val adapterClick: SearchTrendAdapter.AdapterClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mDataHelper: RecommendKeywordsDataHelper? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as SearchTrendItemVH, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent,viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachViewHolder(holder as SearchTrendItemVH)
    }

    fun setDataHelper(dataHelper: RecommendKeywordsDataHelper?) {
        this.mDataHelper = dataHelper
    }

    fun createHolder(parent: ViewGroup, viewType: Int): SearchTrendItemVH {
        return SearchTrendItemVH(parent, R.layout.search_item_item, adapterClick)
    }

    fun bindViewHolder(holder: SearchTrendItemVH, position: Int) {
        holder.bind(position, mDataHelper?.headerInfo)
    }

    /**
     * A null helper or a null headerInfo gives zero rows.
     */
    override fun getItemCount() = mDataHelper?.headerInfo?.size ?: 0


    fun attachViewHolder(holder: SearchTrendItemVH) {
        // The base adapter handles the attach first, then the holder reacts once its view is
        // attached to the window.
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }
}
