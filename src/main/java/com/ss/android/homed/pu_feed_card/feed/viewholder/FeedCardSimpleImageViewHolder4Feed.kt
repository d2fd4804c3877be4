/*
 * Binds a FeedImageInfo item into a single-image card. It tags the item view with the position and
 * payload id, sizes the image view to the item's own width and height, and loads the image. Taps
 * on the whole card go to the adapter's onImageInfo.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedImageInfo
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import kotlinx.android.extensions.LayoutContainer

class FeedCardSimpleImageViewHolder4Feed(
    parent: ViewGroup,
    viewType: Int,
    val adapter: FeedCardActionListener?
) : BaseFeedCardViewHolder(parent, R.layout.homed_pu_feed_card_list_item_simple_image, viewType, adapter), LayoutContainer {
    override val containerView: View = itemView

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {

        (dataSource?.getItem(position) as FeedImageInfo<Feed>?)?.let { imageInfo ->
            itemView.run {
                // For position 3 and payload id 42 the tag is "position_3_id_42". A missing
                // payload yields "null" in place of the id.
                this.tag = "position_${position}_id_${imageInfo.getPayload()?.id}"
                findViewById<FixSimpleDraweeView>(R.id.image_iv)?.run {
                    // Assigning the edited params back through setLayoutParams makes the new size
                    // take effect on the next layout.
                    this.layoutParams = this.layoutParams.apply {
                        width = imageInfo.getImageWidth()
                        height = imageInfo.getImageHeight()
                    }
                    FrescoImageLoader.displayImage(this, imageInfo.getImageInfo())
                }
                // Rebound on every bind, so a tap reports the currently bound item. It does
                // nothing when the adapter is null.
                setOnClickListener {
                    adapter?.onImageInfo(imageInfo)
                }
            }
        }
    }
}
