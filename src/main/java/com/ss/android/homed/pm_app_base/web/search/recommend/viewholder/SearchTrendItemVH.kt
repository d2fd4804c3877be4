/*
 * Binds one trend card from a list of SearchCard entries: it sets the card's margins from its
 * place in the list, styles the title and header by card type, shows or hides the "more" header,
 * and fills the inner content list. The holder keeps no per-item state. Each bind overwrites
 * margins, visibility and the title text, but the colour and background change only for known card
 * types. Clicks on the header go to the shared AdapterClick, which gets both the card and a
 * tracking event for this position.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchTrendAdapter
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchTrendContentAdapter
import com.evsaria.android.uikit.utils.UIUtils

import kotlinx.android.extensions.LayoutContainer

/**
 * 搜索推荐 - 热词卡片Vlayout holder
 */
class SearchTrendItemVH(parent: ViewGroup, layout: Int, adapterClick: SearchTrendAdapter.AdapterClick) :
    VBaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {
    val clickListener: SearchTrendAdapter.AdapterClick? = adapterClick

    override val containerView: View?
        get() = itemView

    fun bind(position: Int, list: List<SearchCard>?) {
        containerView?.let {
            // count stays 0 when the list is null, so the last-item test compares against -1 and
            // never matches.
            var count = 0
            list?.let {
                count = it.size
            }
            (it.layoutParams as? RecyclerView.LayoutParams)?.let {
                // The first card gets a 20dp left inset and the others get 12dp. The last card
                // gets a 20dp right inset and the others get 0. With 3 cards, position 0 gets
                // 20/0, position 1 gets 12/0 and position 2 gets 12/20.
                it.leftMargin = if (position == 0) UIUtils.dpToPx(20) else UIUtils.dpToPx(12)
                it.rightMargin = if (position == count - 1) UIUtils.dpToPx(20) else 0
            }
        }
        // card is null only when list is null. In that case every styling branch below is skipped.
        val card = list?.get(position)
        // Types 0 and 2 share the hot look. Types 1 and 3 share the dark title colour but use
        // different header backgrounds. Any other type, or a null card, leaves the colour and
        // background from the view's previous binding.
        when (card?.getCardType()) {
            0, 2 -> {
                containerView?.context?.resources?.getColor(R.color.color_FF4060)?.let {
                    itemView.findViewById<TextView>(R.id.text_search_trend_title).setTextColor(it)
                }
                itemView.findViewById<ConstraintLayout>(R.id.cl_search_trend_top).background =
                    containerView?.context?.resources?.getDrawable(R.drawable.pm_app_base_search_trend_bg_hot)
            }
            1 -> {
                containerView?.context?.resources?.getColor(R.color.color_162312)?.let {
                    itemView.findViewById<TextView>(R.id.text_search_trend_title).setTextColor(it)
                }
                itemView.findViewById<ConstraintLayout>(R.id.cl_search_trend_top).background =
                    containerView?.context?.resources?.getDrawable(R.drawable.pm_app_base_search_trend_bg_new)
            }
            3 -> {
                containerView?.context?.resources?.getColor(R.color.color_162312)?.let {
                    itemView.findViewById<TextView>(R.id.text_search_trend_title).setTextColor(it)
                }
                itemView.findViewById<ConstraintLayout>(R.id.cl_search_trend_top).background =
                    containerView?.context?.resources?.getDrawable(R.drawable.pm_app_base_search_trend_bg_hot_single)
            }
        }

        // isEmpty is true for both null and "", so a null card also hides the header.
        if (TextUtils.isEmpty(card?.getMore())) {
            itemView.findViewById<LinearLayout>(R.id.layout_search_trend_item_header_more).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.layout_search_trend_item_header_more).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layout_search_trend_item_header_more).setOnClickListener {
                // card cannot be null here, because a null card yields a null getMore() and takes
                // the GONE branch above.
                clickListener?.onCardClick(card!!)
                clickListener?.onClick(
                    "page_search",
                    "hot_topic_card",
                    position.toString(),
                    "be_null",
                    "btn_hot_topic_all",
                    "be_null",
                    "be_null"
                )
            }
        }
        itemView.findViewById<TextView>(R.id.text_search_trend_title).text = card?.getTitle()
        // A new content adapter is created on every bind and is given the card's position, so
        // inner clicks can be reported against the right card.
        val adapter = SearchTrendContentAdapter(clickListener, position)
        adapter.setData(list?.get(position))
        itemView.findViewById<RecyclerView>(R.id.rvContent)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            // Disabling nested scrolling keeps this inner vertical list from taking part in nested
            // scrolling with its parent.
            it.isNestedScrollingEnabled = false
        }
    }
}
