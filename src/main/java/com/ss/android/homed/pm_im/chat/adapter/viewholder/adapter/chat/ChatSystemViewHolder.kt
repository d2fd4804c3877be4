/*
 * Renders a system notice row. bind looks up the item at the position as a UISystemMessage and
 * shows its rich text with tappable links. The text view is hidden when there is nothing to show.
 * Each bind also notifies the listener through onAdAction.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatSystemViewHolder(parent: ViewGroup, layoutId: Int, adapterClick: ChatMessageListener) : BaseChatViewHolder(parent,
    R.layout.chat_item_system, layoutId, adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        super.bind(position, dataHelper, payloads, adapterItem)
        // The cast requires the item at this position to be a UISystemMessage; any other item type
        // throws here.
        val item = dataHelper.getItem(position) as UISystemMessage
        showSystemMessage(dataHelper, item)
    }

    private fun showSystemMessage(dataHelper: ChatMessageListBuilder?, message: UISystemMessage?) {
        if (null == message) return
        if (message.richText.isNullOrBlank()) {
            containerView.findViewById<SSTextView>(R.id.text_message)?.visibility = View.GONE
        } else {
            containerView.findViewById<SSTextView>(R.id.text_message)?.visibility = View.VISIBLE
            // LinkMovementMethod lets clickable spans in richText respond to taps.
            containerView.findViewById<SSTextView>(R.id.text_message)?.movementMethod = LinkMovementMethod.getInstance()
            containerView.findViewById<SSTextView>(R.id.text_message)?.text = message.richText
        }

        // This runs whether or not the text was shown; only a null message skips it.
        listener?.onAdAction(message)
    }
}
