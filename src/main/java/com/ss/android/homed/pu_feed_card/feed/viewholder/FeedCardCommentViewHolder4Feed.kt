/*
 * Fills a card from the FeedDetailInfo at a position: title, card type, card info, logo, icon and
 * cover image. bindItemTag also attaches a click listener that sends that item to onDetailInfo.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDetailInfo
import com.evsaria.android.uikit.image.FrescoImageLoader
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.card_comment.*

class FeedCardCommentViewHolder4Feed(parent: ViewGroup, viewType: Int, adapter: FeedCardActionListener?) :
    BaseFeedCardViewHolder(parent, R.layout.card_comment, viewType, adapter), LayoutContainer {

    override val containerView: View?
        get() = itemView

    private val adapter: FeedCardActionListener? = adapter

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // A null source or null item returns early and leaves the previous content in place. An
        // item of another type throws ClassCastException.
        val data: FeedDetailInfo<*>? = dataSource?.getItem(position) as FeedDetailInfo<*>?
        data ?: return
        titleView?.text = data.getTitle()
        // The name view shows the card type, and the description view shows the card info.
        cardNameView?.text = data.getCardType()
        cardDescView?.text = data.getCardInfo()
        logoView?.setImageURI(data.getLogoUrl())
        iconView?.setImageURI(data.getIconUrl())

        FrescoImageLoader.displayImage(iv_cover, data.getCoverImage())

        // The listener is replaced on each bind, so a recycled holder reports its current item.
        itemView.setOnClickListener(CommentClickListener(data, this))
    }

    // Holds the holder explicitly and reads the listener through getAdapter when clicked.
    class CommentClickListener(private val detailInfo: FeedDetailInfo<*>,
        private val holder: FeedCardCommentViewHolder4Feed) : View.OnClickListener {
        override fun onClick(v: View?) {
            holder.getAdapter()?.onDetailInfo(detailInfo)
        }
    }

    fun getAdapter() = adapter


}
