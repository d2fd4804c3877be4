/*
 * Fills one activity card row from the entry at its position in a UIActivityCardListMessage and
 * reports taps to a MessageActionListener. Binding sets the title, date, icon and action button,
 * then resets and restyles the discount sub-cards. All sub-cards are hidden first, receiveStatus
 * chooses between a received and an unreceived look, and activityType reveals at most one
 * sub-card. Holders are recycled, so both receiveStatus branches set the same visibilities and
 * colors, and nothing from a previously bound card carries over.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.MessageActionListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIActivityCardListMessage
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.utils.FontUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_simple_card_model.*

class ActivityCardViewHolder(parent: ViewGroup, val clickListener: MessageActionListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_simple_card_model, parent, false)),
    LayoutContainer {

    override val containerView: View?
        get() = itemView

    // The four colors are resolved from resources on first use and then cached for the holder's
    // life. mRed7a30 styles a received card's text and tags, and mRed6 styles an unreceived card's
    // tags.
    private val mRed7a30: Int by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.t8
        )
    }
    private val mRed6: Int by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.e4
        )
    }
    // mGrey9 colors an unreceived card's title and mGrey6 its description.
    private val mGrey9: Int by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.t1
        )
    }
    private val mGrey6: Int by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.t2
        )
    }

    fun bind(d: UIActivityCardListMessage?, position: Int) {
        // A null message, or a position past the end of messageBean, binds nothing and leaves the
        // row's previous content on screen.
        d?.messageBean?.getOrNull(position)?.let { item ->
            itemView?.findViewById<SSTextView?>(R.id.tv_item_simple_card_header)?.let { view ->
                view.text = item.activityTitle

            }
            itemView?.findViewById<SSTextView?>(R.id.tv_item_simple_card_des)?.let { view ->
                view.text = item.activityDate
            }
            itemView?.findViewById<FixSimpleDraweeView?>(R.id.iv_simple_card_img)?.let { view ->
                view.setImageURI(item.receivedIcon)
            }
            // When the primary button text is null, empty or whitespace, a fixed fallback label is
            // shown instead.
            itemView?.findViewById<SSTextView?>(R.id.tv_item_simple_card_btt)?.let { view ->
                view.text =
                    if (item.buttonConfig?.getPrimaryText().isNullOrBlank()) "领取" else item.buttonConfig?.getPrimaryText()
                view.setOnClickListener {
                    // A button tap passes both the card entry and the whole message, while a tap
                    // elsewhere on the row passes only the entry.
                    clickListener?.onMessageBind(item, d)
                }
            }

            itemView?.setOnClickListener {
                clickListener?.onMessageClick(item)
            }
            clickListener?.onMessageLongClick(item)

            // The discount sub-card has no tag views in the arrays below, so the tag loops restyle
            // only the cash-reduce and free sub-cards.
            val subCardLayoutList = arrayOf<ConstraintLayout?>(
                itemView.findViewById(R.id.sub_card_cash_reduce_activity),
                itemView.findViewById(R.id.sub_card_free_activity),
                itemView.findViewById(R.id.sub_card_discount_activity),
            )

            val tagList = arrayOf<SSTextView?>(
                itemView.findViewById(R.id.tv_sub_card_cash_reduce_activity_tag),
                itemView.findViewById(R.id.tv_sub_card_free_activity_tag),
            )

            val tagDetailList = arrayOf<SSTextView?>(
                itemView.findViewById(R.id.tv_sub_card_cash_reduce_activity_detail_tag),
                itemView.findViewById(R.id.tv_sub_card_free_activity_detail_tag)
            )

            val tagDetailDesList = arrayOf<SSTextView?>(
                itemView.findViewById(R.id.tv_sub_card_cash_reduce_activity_detail_des),
                itemView.findViewById(R.id.tv_sub_card_free_activity_des_tag),
            )

            // Hiding all three first means the when below shows at most one. An activityType
            // outside the listed values leaves every sub-card hidden.
            subCardLayoutList.forEach { view -> view?.visibility = View.GONE }

            // Both tags show the same discountPrice, which works because only one sub-card is
            // visible at a time.
            tagList.forEach { view ->
                view?.text = item.discountPrice
                FontUtil.applyDinBold(view)
            }
            // Only the cash-reduce detail tag gets the bold font here; the free detail tag's font
            // is left unchanged.
            FontUtil.applyDinBold(itemView.findViewById<SSTextView?>(R.id.tv_sub_card_cash_reduce_activity_detail_tag))
            tagDetailDesList.forEach { view ->
                view?.text = item.discountDesc
            }

            // A received card disables the row, swaps the button for the icon, and gives the text,
            // tags and arrow their shaded variants.
            if (item.receiveStatus) {
                itemView.isEnabled = false

                itemView.findViewById<SSTextView?>(R.id.tv_item_simple_card_btt)?.apply {
                    visibility = View.GONE
                }

                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_simple_card_img)?.apply {
                    visibility = View.VISIBLE
                }

                itemView.findViewById<SSTextView?>(R.id.tv_item_simple_card_header)?.apply {
                    setTextColor(mRed7a30)
                }

                itemView.findViewById<SSTextView?>(R.id.tv_item_simple_card_des)?.apply {
                    setTextColor(mRed7a30)
                }

                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_simple_card_arrow)?.apply {
                    this.setImageURI(item.discountIconShade)
                }
                tagList.forEach { it?.setTextColor(mRed7a30) }
                tagDetailDesList.forEach { it?.setTextColor(mRed7a30) }
                tagDetailList.forEach { it?.setTextColor(mRed7a30) }

            } else {
                // An unreceived card undoes every setting of the received branch, because a
                // recycled holder may last have shown a received card.
                itemView.isEnabled = true
                itemView.findViewById<SSTextView?>(R.id.tv_item_simple_card_btt)?.apply {
                    visibility = View.VISIBLE
                }

                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_simple_card_img)?.apply {
                    visibility = View.GONE
                }

                itemView.findViewById<SSTextView?>(R.id.tv_item_simple_card_header)?.apply {
                    setTextColor(mGrey9)
                }

                itemView.findViewById<SSTextView?>(R.id.tv_item_simple_card_des)?.apply {
                    setTextColor(mGrey6)
                }

                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_simple_card_arrow)?.apply {
                    this.setImageURI(item.discountIcon)
                }
                tagList.forEach { it?.setTextColor(mRed6) }
                tagDetailDesList.forEach { it?.setTextColor(mRed6) }
                tagDetailList.forEach { it?.setTextColor(mRed6) }

            }



            // Type strings map in pairs onto two of the sub-cards. For example, both
            // coupon_activity and cash_reduce_activity reveal the cash-reduce layout, while
            // discount_activity alone reveals its own.
            when (item.activityType) {
                "cash_reduce_activity", "coupon_activity" -> {
                    itemView.findViewById<ConstraintLayout?>(R.id.sub_card_cash_reduce_activity)?.let {
                        it.visibility = View.VISIBLE
                    }
                }

                "gift_donate_activity", "free_activity" -> {
                    itemView.findViewById<ConstraintLayout?>(R.id.sub_card_free_activity)?.let {
                        it.visibility = View.VISIBLE
                    }
                }

                "discount_activity" -> {
                    itemView.findViewById<ConstraintLayout?>(R.id.sub_card_discount_activity)?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

    }
}
