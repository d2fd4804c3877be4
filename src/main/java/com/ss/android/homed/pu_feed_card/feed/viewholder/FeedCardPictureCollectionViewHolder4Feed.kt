/*
 * Binds an image collection card. bindItemTag reads a FeedMediaInfo item for the position, fills
 * the title, subtitles and images, styles the bottom label in one of two colour schemes, and
 * forwards taps to the adapter.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedMediaInfo

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.feed_layouts_image_collection_item.*

class FeedCardPictureCollectionViewHolder4Feed(
    parent: ViewGroup,
    position: Int,
    val adapterClick: FeedCardActionListener?
) : BaseFeedCardViewHolder(parent, R.layout.feed_layouts_image_collection_item, position, adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // Returns without binding when the data source or the item is null.
        val mData = dataSource?.getItem(position) as FeedMediaInfo<*>? ?: return

        title.text = mData.getTitle()
        sub_title2.text = mData.getSubtitle()
        // Image URIs are spread into the vararg setter. The view's layout size then comes straight
        // from the item's width and height.
        image.setImageUris(*mData.getImageUris())
        var lp = image.layoutParams
        lp.width = mData.getImageWidth()
        lp.height = mData.getImageHeight()


        // UI label type 9 selects the topic style with the channel name, and any other value shows
        // the abstract text. Each branch sets both subtitle colours and all three label drawables,
        // so nothing of the other style remains.
        if (mData.getUILabelType() == 9) {
            sub_title.text = mData.getTopicChannelName()
            sub_title.setTextColor(Color.parseColor("#417AD9"))
            sub_title2.setTextColor(Color.parseColor("#417AD9"))
            iv_uilabel_icon.setImageDrawable(this.itemView.resources.getDrawable(R.drawable.ic_feed_uilabel_color))
            iv_uilabel_bg.setBackgroundResource(R.drawable.ic_feed_picture_collection_bottom_topic)
            iv_uilabel_into.setImageDrawable(this.itemView.resources.getDrawable(R.drawable.ic_feed_uilabel_into_blue))
        } else {
            sub_title.text = mData.getAbstractText()
            sub_title.setTextColor(Color.parseColor("#D99F00"))
            sub_title2.setTextColor(Color.parseColor("#D99F00"))
            iv_uilabel_icon.setImageDrawable(this.itemView.resources.getDrawable(R.drawable.ic_feed_uilabel_color_yellow))
            iv_uilabel_bg.setBackgroundResource(R.drawable.ic_feed_picture_collection_bottom)
            iv_uilabel_into.setImageDrawable(this.itemView.resources.getDrawable(R.drawable.ic_feed_uilabel_into_yellow))
        }

        // The listener is replaced on each bind, so a tap reports the current item. When
        // adapterClick is null, the tap does nothing.
        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                adapterClick?.onMediaInfo(mData)
            }
        })
    }

}
