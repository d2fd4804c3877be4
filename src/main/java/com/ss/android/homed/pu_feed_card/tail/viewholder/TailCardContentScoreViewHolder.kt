/*
 * Fills a content-score card: the title comes from the item's word and the score layout starts at
 * the item's count. A star tap calls onHeaderShowAt with the chosen score, and each successful
 * bind calls onHeaderShow.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener
import com.ss.android.homed.pu_feed_card.tail.contract.TailButtonInfo
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource
import com.evsaria.android.uikit.view.score.LottieScoreLayout
import com.evsaria.android.uikit.view.score.OnStarClickListener

/**
 * 终点卡片，内容打分
 */
class TailCardContentScoreViewHolder(parent:ViewGroup, isRightAdapter: Boolean, viewType: Int,
                                     adapterClick: TailEventListener
) : BaseTailCardViewHolder(parent, R.layout.pu_feed_card_tail_item_content_score, viewType, adapterClick) {

    override fun bind(position: Int, dataSource: TailDataSource?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, dataSource), this, changeQuickRedirect, false, 68541).isSupported) {
            return
        }
        // A null data source or a null item returns before anything is shown or reported.
        val info = dataSource?.getItem(position) as TailButtonInfo? ?: return
        containerView?.findViewById<TextView>(R.id.text_title)?.text = info.word
        containerView?.findViewById<LottieScoreLayout>(R.id.mScoreLayout)?.let {
            it.updateScore(info.count, false)
            // The star listener is replaced on each bind and captures this bind's info, so a
            // reused holder reports its current item.
            it.mOnStarClickListener = (object : OnStarClickListener {
                override fun onClick(score: Int) {
                    adapter?.onHeaderShowAt(info, score)
                }
            })
        }
        // onHeaderShow is called on every bind, including rebinding the same item. It does not
        // wait for the view to be shown and has no once-only flag.
        adapter?.onHeaderShow(info)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
