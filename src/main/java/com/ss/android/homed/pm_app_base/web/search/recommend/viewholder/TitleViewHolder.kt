/*
 * Shows a single keyword as a title row and reports taps on it, together with its position, to the
 * recommend-keywords listener.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordItem
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper

import kotlinx.android.extensions.LayoutContainer

class TitleViewHolder(parent: ViewGroup, listener: RecommendKeywordsListener?) :
    BaseRecommendViewHolder(parent, R.layout.layout_keyword_title_item, listener), LayoutContainer {
    override val containerView: View?
        get() = itemView

    override fun bind(helper: RecommendKeywordsDataHelper?, position: Int) {
        // The safe cast gives null when the entry is missing or is not a RecommendKeywordItem. In
        // that case neither the text nor the click listener is touched, so values from the view's
        // previous binding remain.
        val data = helper?.getTagsAtPosition(position) as? RecommendKeywordItem
        data?.let {
            itemView.findViewById<TextView>(R.id.text_title).text = it.keyword
            itemView.setOnClickListener {
                // The item and the adapter position captured at bind time are passed to the
                // listener that was handed to BaseRecommendViewHolder.
                listener?.onTagPositionClick(data, position)
            }
        }
    }
}
