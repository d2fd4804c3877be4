/*
 * Shows a cover card with a title, card name, description and a cover image with rounded corners.
 * Clicking the card sends its item to the listener. The constructor rounds the cover once per
 * holder. bindItemTag fills the views from the FeedCoverInfo at that position and attaches a click
 * listener bound to that item.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCoverInfo
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.image.FrescoRoundingUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.card_avoid_trap.*

class FeedCardAvoidTrapViewHolder4Feed(parent: ViewGroup, viewType: Int, adapter: FeedCardActionListener?) :
    BaseFeedCardViewHolder(parent, R.layout.card_avoid_trap, viewType, adapter), LayoutContainer {

    override val containerView: View?
        get() = itemView

    // A private copy of the constructor listener, exposed through getAdapter so the nested click
    // listener can reach it.
    private val adapter: FeedCardActionListener? = adapter

    init {
        val topRadius = CardSizeHelper.getTopRadius(iv_cover.context)
        val bottomRadius = CardSizeHelper.getBottomRadius(iv_cover.context)
        // The top radius goes to the first two corners and the bottom radius to the last two.
        FrescoRoundingUtil.setCornerRadii(iv_cover, topRadius, topRadius, bottomRadius,
            bottomRadius)
    }

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // A null source or null item returns early. A recycled view then keeps the previous item's
        // text, image and click listener.
        val data: FeedCoverInfo<*>? = dataSource?.getItem(position) as FeedCoverInfo<*>?
        data ?: return
        titleView?.text = data.getTitle()
        cardNameView?.text = data.getCardName()
        cardDescView?.text = data.getCardDesc()

        FrescoImageLoader.displayImage(iv_cover, data.getCoverImage())

        // A new listener is created on each bind, so a click reports the item shown now.
        itemView.setOnClickListener(AvoidTrapClickListener(data, this))
    }

    // A nested class, not an inner one, so it holds the holder explicitly and reads the listener
    // through getAdapter.
    class AvoidTrapClickListener(private val coverInfo: FeedCoverInfo<*>, private val holder: FeedCardAvoidTrapViewHolder4Feed)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            holder.getAdapter()?.onCoverInfo(coverInfo)
        }
    }

    fun getAdapter() = adapter
}
