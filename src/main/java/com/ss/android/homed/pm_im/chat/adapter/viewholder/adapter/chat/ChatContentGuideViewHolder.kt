/*
 * Renders a content guide card in the chat: a main image, an optional tag image, a reason text, an
 * action button and a whole-card click, followed by an exposure log. Every bind call redraws the
 * whole card and ignores payloads. Nothing is drawn when the item at the position is null.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.image.ImageDisplayHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.toVisibility
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatContentGuideViewHolder(parent: ViewGroup, itemType: Int, adapterClick: ChatMessageListener) :
    BaseChatViewHolder(parent,
        R.layout.item_chat_content_guide,
        itemType,
        adapterClick), LayoutContainer {


    override val containerView: View
        get() = itemView

    private val adapterClick: ChatMessageListener

    init {
        this.adapterClick = adapterClick
    }

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        // The nullable cast lets a null item skip binding, but an item of another type still
        // throws ClassCastException.
        val contact: UIContentGuideMessage? = dataHelper.getItem(position) as UIContentGuideMessage?
        contact?.let {
            bindGuide(dataHelper, contact)
        }
    }

    private fun bindGuide(dataHelper: ChatMessageListBuilder, contact: UIContentGuideMessage) {

        // Each view lookup goes through ?.let, so a layout missing one of these ids skips only
        // that part.
        itemView.findViewById<FixSimpleDraweeView>(R.id.iv_content)?.let {
            ImageDisplayHelper.displayImage(it, contact.image)
        }
        itemView.findViewById<FixSimpleDraweeView>(R.id.iv_content_tag)?.let {
            // The tag is hidden when detail is null, empty or blank, and the URI is set only
            // otherwise. A recycled, hidden tag may therefore keep an older image while it stays
            // invisible.
            it.visibility = (!contact.detail.isNullOrBlank()).toVisibility()
            contact.detail?.let { detail->
                if (detail.isNotBlank()) {
                    it.setImageURI(detail)
                }
            }
        }
        itemView.findViewById<SSTextView>(R.id.tv_content_reason)?.let {
            it.text = contact.subtitle
        }
        itemView.findViewById<SSTextView>(R.id.tv_content_action)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onDataSelected(contact)
                }
            })
        }
        // A click anywhere on the card is routed to onDataLongClick with the same message.
        itemView?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onDataLongClick(contact)
                }
            })
        }
        // The fields map as follows: footer to the controls name, title to the group id, and
        // action to the feed type, with the user type as extra params. The exposure is logged each
        // time the card binds.
        val logParams = LogParams.create().setControlsName(contact.footer).setGroupId(contact.title).setFeedType(contact.action).setExtraParams(IMService.getInstance().userType4Log)
        listener?.logExposure(logParams)
    }
}
