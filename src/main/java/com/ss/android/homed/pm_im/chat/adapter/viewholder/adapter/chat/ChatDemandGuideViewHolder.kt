/*
 * Renders the guide row inviting the user to fill in or resend decoration details, switching
 * between two layouts by whether the message has an origin message. bind neither calls super.bind
 * nor reads payloads, so every bind redraws the whole row from the message at that position. With
 * an origin message, the filled block, the demand tags and the replay image show; without one, the
 * empty block and the fill-in prompt show. Taps go through adapterClick with a boolean flag, and
 * each bind also reports the message through the base listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.view.ChatDemandContentView
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatDemandGuideViewHolder(parent: ViewGroup, orientation: Int, adapterClick: ChatMessageListener)
    : BaseChatViewHolder(parent, R.layout.chat_demand_guide_item, orientation, adapterClick), LayoutContainer {
    override val containerView: View?
        get() = itemView

    @JvmField
    val adapterClick: ChatMessageListener = adapterClick

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        // Unchecked cast: only UIDemandGuideMessage items may be routed to this holder, or a
        // ClassCastException is thrown.
        val message = dataHelper.getItem(position) as UIDemandGuideMessage
        bindGuideState(dataHelper, message)
    }

    private fun bindGuideState(dataHelper: ChatMessageListBuilder, message: UIDemandGuideMessage?) {
        // A null message leaves the row untouched and skips the onFooterSelected call.
        message?.let { msg ->
            if (msg.hasOriginMessage()) {
                itemView.findViewById<ConstraintLayout>(R.id.decoration_content_layout)?.setBackgroundResource(R.drawable.bg_sublet_collect)
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.decoration_content_layout)?.setBackgroundResource(R.drawable.bg_add_sublet_collect)
            }

            // Visibility, image and both texts are set in each branch, so a recycled holder
            // switching between the two cases shows no leftovers.
            if (msg.hasOriginMessage()) {
                itemView.findViewById<ConstraintLayout>(R.id.cl_write_data).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.cl_write_empty).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_demand_detail).visibility = View.VISIBLE

                itemView.findViewById<FixSimpleDraweeView>(R.id.re_decoration_imageview).setActualImageResource(R.drawable.chat_demand_decoration_replay)
                itemView.findViewById<SSTextView>(R.id.tv_title).text = "发送装修信息"
                itemView.findViewById<SSTextView>(R.id.tv_sub_title).text = "方便为你定制专属服务"
                // Demand tags are filled only in this branch; the other branch hides
                // cl_demand_detail instead.
                itemView.findViewById<ChatDemandContentView>(R.id.decoration_content_view)?.setDemands(msg.baseTags, msg._3dTags)
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.cl_write_data).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_write_empty).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.cl_demand_detail).visibility = View.GONE

                itemView.findViewById<FixSimpleDraweeView>(R.id.re_decoration_imageview).setActualImageResource(R.drawable.chat_demand_decoration_make)
                itemView.findViewById<SSTextView>(R.id.tv_title).text = "5s填写房屋信息，高效沟通"
                itemView.findViewById<SSTextView>(R.id.tv_sub_title).text = "快告诉设计师你的装修想法吧"
            }

            // The right text view and the empty block report true, and the filled block reports
            // false. Listeners are reassigned on each bind so they capture the current msg.
            itemView.findViewById<SSTextView>(R.id.decoration_right_textview).setOnClickListener {
                adapterClick.onFooterChecked(msg, true)
            }

            itemView.findViewById<ConstraintLayout>(R.id.cl_write_data).setOnClickListener {
                adapterClick.onFooterChecked(msg, false)
            }

            itemView.findViewById<ConstraintLayout>(R.id.cl_write_empty).setOnClickListener {
                adapterClick.onFooterChecked(msg, true)
            }

            // Runs on every bind with a non-null message, so rebinding reports it again. Unlike
            // the taps, it goes through the base class's nullable listener.
            listener?.onFooterSelected(msg)
        }
    }
}
