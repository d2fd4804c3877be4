/*
 * Binds a SoftAdCard from a TailDataSource into the tail_card_soft_ad layout: title, avatar, name,
 * description, banner image, one of two action buttons, a paged label ticker and a row of three
 * small images. Each bind casts the item at the position, clears the exposed flag, then wires
 * click callbacks to the shared TailEventListener held as adapter. Exposure comes from the cl_card
 * show listener through reportExposure, which the flag limits to one call per bind. Views are
 * looked up by id on every bind, so a recycled holder overwrites the visibility, text and
 * listeners left by the previous card.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_base_ui.button.FollowButton
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.tail.contract.SoftAdCard
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener
import com.ss.android.homed.uikit.layout.RollWindowLayout
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.ShowConstraintLayout

class TailCardSoftAdViewHolder(parent: ViewGroup, resId: Int, adapterClick: TailEventListener) : BaseTailCardViewHolder(parent, R.layout.tail_card_soft_ad, resId, adapterClick) {

    /**
     * Set once the first show callback fires and reset by bind, so each bound card reports one
     * exposure.
     */
    private var exposed: Boolean = false

    override fun bind(position: Int, card: TailDataSource?) {
        // Returns early, leaving the previous card's views as they were, when the source or the
        // item is null; a non-null item of another type throws on the cast.
        val item = card?.getItem(position) as SoftAdCard? ?: return
        // Cleared before the show listener is replaced, so a recycled holder can report once for
        // its new card.
        exposed = false

        containerView?.findViewById<SSTextView>(R.id.text_title)?.text = item.getTitle()
        containerView?.findViewById<AvatarView>(R.id.av_thumb)?.setAvatarImage(item.getAvatarImage())
        containerView?.findViewById<AvatarView>(R.id.av_thumb)?.setVipImage(item.getVipImage())
        containerView?.findViewById<SSTextView>(R.id.text_name)?.text = item.getName()
        containerView?.findViewById<SSTextView>(R.id.text_desc)?.text = item.getDesc()

        // 主页关注按钮
        if (item.isFollowed()) {
            // Followed items show the FollowButton with the item's follow state and hide
            // button_im; the other branch does the reverse, so only one of the two stays visible
            // after bind.
            containerView?.findViewById<SSTextView>(R.id.button_im)?.visibility = View.GONE
            containerView?.findViewById<FollowButton>(R.id.button_follow)?.visibility = View.VISIBLE
            containerView?.findViewById<FollowButton>(R.id.button_follow)?.setFollowState(item.getFollowState())
            // The follow button's tap is passed to onPlaceholderDismiss with the item.
            containerView?.findViewById<FollowButton>(R.id.button_follow)?.setOnClickListener {
                adapter?.onPlaceholderDismiss(item)
            }
        } else {
            containerView?.findViewById<FollowButton>(R.id.button_follow)?.visibility = View.GONE
            containerView?.findViewById<SSTextView>(R.id.button_im)?.visibility = View.VISIBLE
            containerView?.findViewById<SSTextView>(R.id.button_im)?.text = item.getButtonWord()
            // The text button shows getButtonWord, and its tap is passed to onPlaceholderExpose.
            containerView?.findViewById<SSTextView>(R.id.button_im)?.setOnClickListener {
                adapter?.onPlaceholderExpose(item)
            }
        }

        // 整卡点击
        itemView.setOnClickListener {
            // Whole-card tap; child views with their own listeners (buttons, label texts, the ask
            // area) take their taps instead.
            adapter?.onPlaceholderClick(item)
        }

        containerView?.findViewById<SimpleDraweeView>(R.id.iv_ad_banner)?.setImageURI(item.getImageUrl())

        val labels = item.getLabels()
        // Null or empty labels hide the ask area and detach the roll adapter, so no pages from the
        // last card stay on screen.
        if (labels.isNullOrEmpty()) {
            containerView?.findViewById<LinearLayout>(R.id.layout_ask)?.visibility = View.GONE
            containerView?.findViewById<RollWindowLayout>(R.id.layout_roll_window)?.adapter = null
        } else {
            // The ask area gets NoOpClickListener, so taps between the label texts stop there
            // instead of firing the whole-card click.
            containerView?.findViewById<LinearLayout>(R.id.layout_ask)?.visibility = View.VISIBLE
            // 劫持整个区域的单击事件
            containerView?.findViewById<LinearLayout>(R.id.layout_ask)?.setOnClickListener(NoOpClickListener)

            // Pages the labels two at a time; getCount rounds up, so 5 labels give (5 + 1) / 2 = 3
            // pages, the last holding only labels[4].
            containerView?.findViewById<RollWindowLayout>(R.id.layout_roll_window)?.adapter = (object : RollWindowLayout.RollAdapter {
                override fun getCount(): Int {
                    // two labels per page
                    return (labels.size + 1) / 2
                }

                override fun createView(parent: ViewGroup, position: Int): View {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_label, parent, false)
                    val firstTitle = itemView.findViewById<TextView>(R.id.tv_first)
                    val secondTitle = itemView.findViewById<TextView>(R.id.tv_second)
                    // On page 2 of 5 labels, index 4 is found and index 5 gives null, so the
                    // second text is hidden; each text's tap passes its label to
                    // onPlaceholderClickWithItem.
                    val first = labels.getOrNull(position * 2)
                    val second = labels.getOrNull(position * 2 + 1)

                    firstTitle?.isVisible = first != null
                    firstTitle?.text = first?.label
                    firstTitle?.setOnClickListener {
                        adapter?.onPlaceholderClickWithItem(item, first)
                    }

                    secondTitle?.isVisible = second != null
                    secondTitle?.text = second?.label
                    secondTitle?.setOnClickListener {
                        adapter?.onPlaceholderClickWithItem(item, second)
                    }
                    return itemView
                }
            })
        }


        val messages = item.getMessages()
        // Fewer than three messages hides the image row; with three or more, only the first three
        // message values are used as image URIs.
        if (messages.isNullOrEmpty() || messages.size < 3) {
            containerView?.findViewById<LinearLayout>(R.id.layout_coverage_image)?.visibility = View.GONE
        } else {
            containerView?.findViewById<LinearLayout>(R.id.layout_coverage_image)?.visibility = View.VISIBLE
            containerView?.findViewById<FixSimpleDraweeView>(R.id.iv_small_image_first)?.setImageURI(messages[0].message)
            containerView?.findViewById<FixSimpleDraweeView>(R.id.iv_small_image_second)?.setImageURI(messages[1].message)
            containerView?.findViewById<FixSimpleDraweeView>(R.id.iv_small_image_third)?.setImageURI(messages[2].message)
        }

        // Exposure waits for the ShowConstraintLayout show callback rather than firing in bind,
        // and the listener is replaced on each bind so it captures the current item.
        containerView?.findViewById<ShowConstraintLayout>(R.id.cl_card)?.setShowListener {
            reportExposure(item)
        }
    }

    /**
     * Reports at most once per bind, guarded by exposed.
     */
    private fun reportExposure(card: SoftAdCard) {
        if (!exposed) {
            exposed = true
            adapter?.onPlaceholderLongClick(card)
        }
    }

}
