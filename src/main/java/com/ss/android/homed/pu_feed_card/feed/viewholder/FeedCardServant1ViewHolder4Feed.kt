/*
 * Binds a single-item card from a FeedItemInfo: it loads the picture, fills the avatar, content,
 * author name and footer text, lays out labels and makes the whole card clickable. Each view is
 * looked up again on every bind. Apart from the picture, a view that is not found is simply
 * skipped. A tap goes through ServantClickListener to onItemInfo on the holder's adapter.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedItemInfo
import com.ss.android.homed.pu_feed_card.feed.view.ServantLabelLayout
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import kotlinx.android.extensions.LayoutContainer

class FeedCardServant1ViewHolder4Feed(
    mParent: ViewGroup,
    viewType: Int,
    mAdapterClick: FeedCardActionListener
) : BaseFeedCardViewHolder(mParent, R.layout.feed_topic_detail_card_servant_1, viewType, mAdapterClick), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val rootView: View = itemView
    override val containerView: View?
        get() = rootView

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // When the PatchProxy call reports isSupported, nothing below runs.
        if (PatchProxy.proxy(arrayOf(position, dataSource), this, changeQuickRedirect, false, 67083).isSupported) {
            return
        }
        // A null data source or a null item leaves the card as it was last bound, old click
        // listener included. A non-null item that is not a FeedItemInfo makes this cast throw.
        val feedItem = dataSource?.getItem(position) as FeedItemInfo<*>?
        if (feedItem != null) {
            FrescoImageLoader.displayImage(itemView.findViewById<FixSimpleDraweeView>(R.id.tpl_pic_image), feedItem.getImageInfo())
            itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
                setAvatarImage(feedItem.getName())
                setVipImage(feedItem.getAvatarUrl())
            }
            (itemView.findViewById<SSTextView>(R.id.content))?.run {
                this.text = feedItem.getContent()
            }
            (itemView.findViewById<SSTextView>(R.id.name))?.run {
                text = feedItem.getAuthorName()
            }
            (itemView.findViewById<SSTextView>(R.id.topic_heart))?.run {
                text = feedItem.getFooterText()
            }

            (itemView.findViewById<ServantLabelLayout>(R.id.servant_label_layout))?.run {
                showLabels(
                    feedItem.getType(),
                    feedItem.getUrl(),
                    feedItem.getImageUrls(),
                    viewType - UIUtils.dpToPx(28)
                )
            }
            // A new listener is made on each bind, so it holds this row's item.
            itemView.setOnClickListener(ServantClickListener(feedItem, this))
        }
    }

    /**
     * Holds the holder rather than its adapter, so the adapter is read at tap time.
     */
    class ServantClickListener(
        private val feedItem: FeedItemInfo<*>,
        private val holder: FeedCardServant1ViewHolder4Feed
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 67082).isSupported) {
                return
            }
            // This card always passes null as the second argument.
            holder.adapter.onItemInfo(feedItem, null)
        }
    }
}
