/*
 * Builds one horizontal card per ranking group of a single TopicItem. The item comes in through
 * setRankData and the listener through setItemActionListener, and both are read at bind time. Each
 * card rebuilds its entry rows from the group on every bind. Clicks report the item, the group and
 * the group index, and an entry click also reports the entry and its index.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem

/**
 * The horizontal list inside the ranking row: one card per ranking list (TopicItem.RankGroup),
 * showing its title, introduction, ranked entries and the "more" link. Clicking an entry reports
 * onGroupNestedClicked, clicking the more link reports onGroupChildClicked.
 */
class CreatorCenterRankListAdapter : RecyclerView.Adapter<CreatorCenterRankListAdapter.RankCardHolder>() {

    /**
     * Passed to every card on bind; while null, clicks do nothing.
     */
    private var listener: ItemActionListener? = null
    private var rankItem: TopicItem? = null

    fun setItemActionListener(listener: ItemActionListener?) {
        this.listener = listener
    }

    fun setRankData(item: TopicItem?) {
        // Only stores the item. The caller must notify the adapter for cards to redraw.
        rankItem = item
    }

    /**
     * One card per group; 0 when there is no item or it has no groups.
     */
    override fun getItemCount(): Int = rankItem?.getGroups()?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankCardHolder {
        return RankCardHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.creator_center_rank_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RankCardHolder, position: Int) {
        val item = rankItem
        // getOrNull stops a stale position past the end from throwing, and such a card keeps its
        // earlier content.
        val group = item?.getGroups()?.getOrNull(position) ?: return
        holder.bind(item, group, position, listener)
    }

    class RankCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up as nullable, so a layout without one of these ids skips that
         * part instead of crashing.
         */
        private val headView: View? = itemView.findViewById(R.id.layout_rank_head)
        private val stampView: ImageView? = itemView.findViewById(R.id.iv_rank_stamp)
        private val titleView: TextView? = itemView.findViewById(R.id.tv_rank_title)
        private val introductionView: TextView? = itemView.findViewById(R.id.tv_rank_introduction)
        private val entriesView: LinearLayout? = itemView.findViewById(R.id.layout_rank_entries)
        private val moreView: TextView? = itemView.findViewById(R.id.tv_rank_more)

        fun bind(item: TopicItem, group: TopicItem.RankGroup, groupIndex: Int, listener: ItemActionListener?) {
            headView?.setBackgroundResource(group.mHeadBackgroundResource)
            stampView?.setImageResource(group.mStampIconResource)
            titleView?.text = group.mTitle
            titleView?.setTextColor(group.mTitleTextColor)
            introductionView?.text = group.mIntroduction
            moreView?.text = group.mMoreText
            moreView?.setOnClickListener {
                // Passes 0 as the second argument, the same value entry clicks pass.
                listener?.onGroupChildClicked(item, 0, group, groupIndex)
            }
            val entriesLayout = entriesView ?: return
            // Holders are recycled, so old rows must be cleared first. Without this, rebinding a
            // card to another group would stack both groups' entries.
            entriesLayout.removeAllViews()
            // A null entry array leaves the card with no rows. entryIndex counts from 0 in array
            // order.
            group.mUIElementArray?.forEachIndexed { entryIndex, entry ->
                val entryView = LayoutInflater.from(entriesLayout.context)
                    .inflate(R.layout.creator_center_rank_list_entry, entriesLayout, false)
                entryView.findViewById<TextView>(R.id.tv_rank_number)?.text = entry.mNumberText
                entryView.findViewById<TextView>(R.id.tv_rank_entry_title)?.text = entry.mTitle
                // Every entry of a group gets the same number icon. Only the number text tells the
                // entries apart.
                entryView.findViewById<ImageView>(R.id.iv_rank_number)?.setImageResource(group.mNumberIconResource)
                entryView.setOnClickListener {
                    listener?.onGroupNestedClicked(item, 0, group, groupIndex, entry, entryIndex)
                }
                entriesLayout.addView(entryView)
            }
        }
    }
}
