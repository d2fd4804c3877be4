/*
 * Hosts a horizontal row of trend cards. On every bind it wraps the given data helper in a new
 * SearchTrendItemAdapter and attaches it to the row.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchTrendAdapter
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchTrendItemAdapter
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper
import com.evsaria.android.uikit.view.HorizontalStableRecyclerView

import kotlinx.android.extensions.LayoutContainer

/**
 * Unlike SearchTrendItemVH, this holder receives an already inflated view rather than inflating a
 * layout itself.
 */
class SearchTrendViewHolder(parent: View, adapterClick: SearchTrendAdapter.AdapterClick) :
    VBaseViewHolder(parent), LayoutContainer {
    private val clickListener = adapterClick
    override val containerView: View?
        get() = itemView

    fun bindKeywords(helper: RecommendKeywordsDataHelper?, position: Int) {
        val adapter = SearchTrendItemAdapter(clickListener)
        adapter.setDataHelper(helper)
        // If the layout has no rvKeyWordTrend view, binding does nothing. Setting the layout
        // manager after the adapter still lays the row out horizontally.
        itemView.findViewById<HorizontalStableRecyclerView>(R.id.rvKeyWordTrend)?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
