/*
 * Binds a feed card that shows an optional cover image, a house label, a title with an optional
 * drawn label, a summary, the author and a like button. The adapter calls bindItemTag, which fills
 * the cover and avatar and then hands off to bindCommentReply for the text and to bindActionButton
 * for the like area. mBoundData records which item the holder is showing. The like callback from
 * createCallback checks it, so a like result only refreshes the holder if it still shows the same
 * item.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper
import com.ss.android.homed.uikit.textview.icontext.LabelSpan
import com.ss.android.homed.uikit.textview.icontext.LabelStyleBuilder
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.image.FrescoRoundingUtil
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

import java.lang.ref.WeakReference

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.feed_card_post_tag_item.*

class FeedCardHomeCommentReplyViewHolder4Feed(mParent: ViewGroup, _basePageInfo: Int, mAdapterClick: FeedCardActionListener):
    BaseFeedCardViewHolder(mParent, R.layout.feed_card_post_tag_item, _basePageInfo, mAdapterClick),
    LayoutContainer{
    override val containerView: View = itemView

    // Item last passed to bindCommentReply. The like callback compares it by identity to detect
    // that the holder has been rebound to another item.
    private var mBoundData: FeedCardData<Feed>? = null

    private fun bindCommentReply(data: FeedCardData<Feed>?) {
        if (data == null) return
        mBoundData = data

        // Tapping anywhere on the card hands the whole item to the adapter.
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                adapter.onFeedCardData(data)
            }
        })

        if (!data.getHouseCaseLabel().isNullOrBlank()) {
            tv_house_msg?.visibility = View.VISIBLE
            // Middle dots in the label are shown as vertical bars.
            tv_house_msg?.text = data.getHouseCaseLabel().replace("·", "|")
        } else {
            tv_house_msg?.visibility = View.GONE
        }

        if (!data.getTitle().isNullOrBlank()) {
            tv_post_title?.visibility = View.VISIBLE
            val builder = SpannableStringBuilder()
            if (!data.getUiLabelText().isNullOrBlank()) {
                val backgroundColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.c_f9e392)
                val textColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.c_99251c00)
                // Label and trimmed title are joined into one string so the label can be drawn
                // inline before the title. The builder is empty here, so append returns it and
                // textSpan is the same object.
                val textSpan = builder.append(data.getUiLabelText() + data.getTitle().trim())
                val labelSpanStyle = LabelStyleBuilder()
                    .withText(data.getUiLabelText())
                    .withLabelPadding(UIUtils.dpToPx(4))
                    .withBackgroundColor(backgroundColor)
                    .withCornerRadius(UIUtils.dpToPx(3))
                    .withTextColor(textColor)
                    .withTextSize(UIUtils.dpToPx(10.5))
                    .withVerticalPadding(UIUtils.dpToPx(1.5))
                    .withIconPadding(UIUtils.dpToPx(4))
                    .build()
                val labelSpan = LabelSpan(AppContext2.getApplication2(), labelSpanStyle)
                // The span covers only the label's characters. For example, label "Hot" and title
                // " Nice room " give "HotNice room", with the label drawn over positions 0 to 3.
                textSpan.setSpan(labelSpan, 0, data.getUiLabelText().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_post_title?.text = builder
            } else {
                tv_post_title?.text = data.getTitle().trim()
            }
        } else {
            tv_post_title?.visibility = View.GONE
        }
        val summary = data.getContent()
        // The summary row needs both text and a cover. This re-evaluates the visibility that
        // bindItemTag set, so a card without a cover keeps the row hidden.
        if (summary.isNullOrBlank() || data.getCoverImage()?.mUrlList.isNullOrBlank()) {
            ll_post_container?.visibility = View.GONE
        } else {
            ll_post_container?.visibility = View.VISIBLE
            tv_post_desc?.text = data.content
        }
        text_author.text = data.mediaName

        bindActionButton(data)

    }

    // Shows the like count and whether the user has liked the item. A tap passes the item to the
    // adapter's action handler with a callback whose run rebinds this card.
    private fun bindActionButton(data: FeedCardData<Feed>?) {
        if (data != null) {
            ll_like?.visibility = View.VISIBLE
            tv_like_text?.text = data.likeCountText
            iv_like_icon?.isSelected = data.isUserDigg()
            ll_like?.setOnClickListener {
                if (adapter != null) {
                    adapter.onFeedCardAction(data, createCallback(data))
                }
            }
        }
    }

    // Entry point for binding. It returns without changes when the data source or the item is
    // null, and binds the text and like area last through bindCommentReply.
    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        val data = dataSource?.getItem(position) as FeedCardData<Feed>? ?: return
        if (!data.getCoverImage()?.mUrlList.isNullOrBlank()) {
            image_cover?.visibility = View.VISIBLE
            FrescoImageLoader.displayImage(image_cover, data.getCoverImage())
            val topRadius = CardSizeHelper.getTopRadius(image_cover.context)
            val bottomRadius = CardSizeHelper.getBottomRadius(image_cover.context)
            // Both top corners share one radius, and both bottom corners share another.
            FrescoRoundingUtil.setCornerRadii(image_cover, topRadius, topRadius, bottomRadius, bottomRadius)
            // Keep the cover's aspect ratio from the data
            val params = image_cover?.layoutParams as? ConstraintLayout.LayoutParams
            // The "h," prefix makes the height follow from the width. For example, an item 300
            // wide and 400 high gives a view four thirds as tall as it is wide.
            params?.dimensionRatio = "h,${data.imageWidth}:${data.imageHeight}"
            image_cover?.requestLayout()
            if (!data.uiLabelImage.isNullOrEmpty()) {
                iv_post_icon?.setImageURI(data.uiLabelImage)
            } else {
                // Clears the icon so a recycled holder does not keep the previous item's label
                // image.
                iv_post_icon?.setImageURI(null as String?)
            }
        } else {
            image_cover?.visibility = View.GONE
            // Without a cover, the summary row is hidden as well.
            ll_post_container?.visibility = View.GONE
        }
        avatar_view?.apply {
            setAvatarImage(data.avatarImage?.mUri)
            setVipImage(data.vipImage?.mUri)
            setDecorationImage(data.smallDecorationUrl)
        }
        bindCommentReply(data)
    }

    private fun createCallback(data: FeedCardData<Feed>?): FeedCardActionListener.ActionCallback = object : FeedCardActionListener.ActionCallback {
        // Weak references so a pending callback does not keep the data or the holder alive
        private val mData = WeakReference<FeedCardData<Feed>>(data)
        private val mHolder = WeakReference<FeedCardHomeCommentReplyViewHolder4Feed>(this@FeedCardHomeCommentReplyViewHolder4Feed)
        override fun run() {
            val data = mData.get()
            val holder = mHolder.get()
            if (data != null && holder != null) {
                // The rebind is posted to the view's queue so it runs on the main thread. It is
                // skipped if the holder now shows a different item.
                holder.itemView.post(Runnable {
                    if (holder.mBoundData === data) {
                        holder.bindCommentReply(data)
                    }
                })
            }
        }
    }

}
