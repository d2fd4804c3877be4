/*
 * Supplies at most one banner row to a vlayout DelegateAdapter, driven by a
 * RecommendKeywordsDataHelper that arrives through the DataCallback onData call. The stored helper
 * decides whether the row exists. Each bind hands the whole helper and the position to
 * SearchBannerViewHolder, which gets the click listener when it is created. onData only stores the
 * reference and does not notify, so a new count shows only once the list reads it again.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.SearchBannerViewHolder

class SearchBannerAdapter(private val clickListener: RecommendKeywordsListener?)
    : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(),DataCallback<RecommendKeywordsDataHelper?> {

    /**
     * Null until onData runs, and while it is null the adapter reports no rows.
     */
    private var pageHelper: RecommendKeywordsDataHelper? = null

    private val layoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent,viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): SearchBannerViewHolder {
        return SearchBannerViewHolder(parent,clickListener)
    }

    override fun getItemCount(): Int {
        // The != false test treats a null helper, a null banner helper or a null item list as
        // empty, so a missing value at any level gives 0, and a non-empty list gives exactly one
        // row.
        return if (pageHelper?.bannerHelper?.items?.isEmpty() != false) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as SearchBannerViewHolder, position)
    }

    fun bindViewHolder(holder: SearchBannerViewHolder, position: Int) {
        holder.bindBanners(this.pageHelper, position)
    }

    override fun onData(data: RecommendKeywordsDataHelper?) {
        pageHelper = data
    }
}
