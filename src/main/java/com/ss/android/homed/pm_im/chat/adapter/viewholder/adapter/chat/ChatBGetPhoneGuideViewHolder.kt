/*
 * Renders a chat card that prompts for a phone number. It hides itself once the message is
 * processed, and otherwise shows a compact or an expanded layout. bind takes the message from the
 * list builder, and fillAll sets the row height, visibility, texts and click handlers. When the
 * button text is empty, it asks PhoneDataHelper for phone info and passes a PhoneResultCallback
 * that later asks the list builder to refresh this message. Results are written back into the
 * message (buttonText, buttonHint, checked), so a later bind sees that state.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.ss.android.homed.im.conversation.ConversationInfo
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.datahelper.phone.PhoneDataHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatBGetPhoneGuideViewHolder(parent: ViewGroup, type: Int, val adapterClick: ChatMessageListener) :
    BaseChatViewHolder(parent, R.layout.item_im_chat_b_get_phone_guide, type, adapterClick), LayoutContainer {

    override val containerView: View?
        get() = itemView

    override fun bind(pos: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, holder: AdapterItem?) {
        // A null item ends binding quietly, but a non-null item of another type makes this cast
        // throw.
        val message = dataHelper.getItemGeneric(pos) as UIBGetPhoneGuideMessage? ?: return
        fillAll(dataHelper, message)
    }

    private fun fillAll(dataHelper: ChatMessageListBuilder, message: UIBGetPhoneGuideMessage) {
        // Setting height 0 as well as GONE makes sure a recycled row takes no space in the list.
        if (message.isProcessed()) {
            itemView.layoutParams?.let {
                it.height = 0
            }
            itemView.visibility = View.GONE
            return
        }
        // Holders are recycled, so a row hidden by an earlier bind must be made visible again. The
        // zero height is reset by collapse or expand below, and one of them always runs.
        itemView.visibility = View.VISIBLE

        // Compact card: additional info section hidden, only the get-phone button shown
        fun collapse() {
            itemView.layoutParams?.let {
                it.height = UIUtils.dpToPx(74)
            }
            itemView.findViewById<ConstraintLayout>(R.id.phone_act_wrapper)?.setBackgroundResource(R.drawable.im_bg_chat_get_phone )
            itemView.findViewById<ConstraintLayout>(R.id.phone_additional_info_layout)?.visibility = View.GONE
            itemView.findViewById<Group>(R.id.phone_additional_button)?.visibility = View.GONE
            itemView.findViewById<Group>(R.id.phone_button_get_phone)?.visibility = View.VISIBLE
        }
        // Full card: additional info section and its buttons shown
        fun expand() {
            itemView.layoutParams?.let {
                it.height = UIUtils.dpToPx(232)
            }
            itemView.findViewById<ConstraintLayout>(R.id.phone_act_wrapper)?.setBackgroundResource(R.drawable.im_bg_chat_get_phone_with_info )
            itemView.findViewById<ConstraintLayout>(R.id.phone_additional_info_layout)?.visibility = View.VISIBLE
            itemView.findViewById<Group>(R.id.phone_additional_button)?.visibility = View.VISIBLE
            itemView.findViewById<Group>(R.id.phone_button_get_phone)?.visibility = View.GONE
        }

        // The unread count of the returned info picks the layout. With 2, the info fills the
        // button and the card expands and reports a show. With 1, it collapses and reports
        // nothing. Any other value collapses and reports a show.
        if (message.isButtonTextEmpty()) {
            // The info is used right away, and the callback also receives a later result for the
            // same message.
            val checkedInfo = PhoneDataHelper.getValue().getPhoneInfo(PhoneResultCallback(dataHelper, message))
            if (checkedInfo.getUnreadCount() == 2) {
                // These values stay on the message, so if the name is non-empty, the next bind
                // takes the else branch and expands directly.
                message.buttonText = checkedInfo.getConversationName()
                message.buttonHint = checkedInfo.getConversationId()
                message.checked = true
                expand()
            } else {
                collapse()
            }
            if (checkedInfo.getUnreadCount() != 1) {
                listener?.delegate?.onCardShow(itemView.context, message)
            }
        } else {
            expand()
            listener?.delegate?.onCardShow(itemView.context, message)
        }

        itemView.findViewById<SSTextView>(R.id.get_phone_title)?.text = message.title
        itemView.findViewById<SSTextView>(R.id.get_phone_sub_title)?.text = message.subtitle
        // This is read after the branch above, so it can show the name just copied in.
        itemView.findViewById<SSTextView>(R.id.phone_button_text)?.text = message.buttonText
        itemView.findViewById<SSTextView>(R.id.phone_additional_info_tips)?.also {
            // Without LinkMovementMethod, links in the rich subtitle would show but not respond to
            // taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = message.richSubtitle
        }
        itemView.findViewById<SSTextView>(R.id.get_phone_submit)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                adapterClick.delegate?.onCardLongClick(itemView.context, message)
            }
        })
        // The close icon and the outer wrapper both call the same onCardClick, so the delegate
        // gets no hint of which one was tapped.
        itemView.findViewById<ImageView>(R.id.phone_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                adapterClick.delegate?.onCardClick(itemView.context, message)
            }
        })
        itemView.findViewById<ConstraintLayout>(R.id.act_wrapper)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                adapterClick.delegate?.onCardClick(itemView.context, message)
            }
        })
    }

    /**
     * Holds the list builder and the message, not the view. The result therefore targets the
     * message even if this holder has since been rebound.
     */
    class PhoneResultCallback(
        private val dataHelper: ChatMessageListBuilder,
        private val phoneMessage: UIBGetPhoneGuideMessage
    ): Callback2<String, ConversationInfo> {
        override fun onCall(key: String?, conversationInfo: ConversationInfo?) {
            onPhoneResult(key, conversationInfo)
        }

        /**
         * The key and conversation info are ignored. The only effect is asking the list builder to
         * refresh this phone message.
         */
        fun onPhoneResult(key: String?, conversationInfo: ConversationInfo?) {
            dataHelper.notifySelfPhoneSupplement(phoneMessage)
        }
    }
}
