/*
 * Draws a chat message that asks for a phone number, either as a title-only card or as a contact
 * card with grant and refuse buttons. bind fetches the bean from ChatMessageListBuilder. An
 * "AccountSupplement" payload redraws only the avatar; any other payload redraws the whole item
 * through fillAll. When the bean holds no phone, fillAll asks PhoneDataHelper, copies any returned
 * ConversationInfo onto the bean, and chooses the card from that result. The two nested callbacks
 * ignore what they receive and only pass the same bean back to the list builder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.im.conversation.ConversationInfo
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.datahelper.phone.PhoneDataHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatBGetPhoneViewHolder(
    parent: ViewGroup,
    viewType: Int,
    val adapterClick: ChatMessageListener
) : BaseChatViewHolder(parent, R.layout.pm_im_item_chat_get_b_phone, viewType, adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView

    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        item: AdapterItem
    ) {
        // A null item ends bind before any view is touched, so the holder keeps whatever it showed
        // last.
        val uiMessage = dataHelper.getItemGeneric(position) as UIBGetPhoneMessage? ?: return
        // Only the first payload is checked; an empty list or a non-String value gives null, which
        // falls through to the full redraw.
        val payload = payloads.getOrNull(0) as? String
        // Account info arrived later: only the avatar needs rebinding
        if ("AccountSupplement" == payload) {
            bindAvatar(dataHelper, uiMessage)
        } else {
            fillAll(dataHelper, uiMessage)
        }
    }

    private fun fillAll(dataHelper: ChatMessageListBuilder, uiMessage: UIBGetPhoneMessage) {
        // The bean is changed here: the conversation name becomes newPhone, the conversation id
        // becomes remark, and checked is set, so the data lives on the bean and not only in the
        // views.
        if (uiMessage.isNewPhoneEmpty()) {
            val conversationInfo =
                PhoneDataHelper.getValue().getPhoneInfo(PhoneSendCallback(dataHelper, uiMessage))
            if (null != conversationInfo) {
                uiMessage.newPhone = conversationInfo.getConversationName()
                uiMessage.remark = conversationInfo.getConversationId()
                uiMessage.checked = true
                showContactInfo(uiMessage, dataHelper)
            } else {
                showTitleOnly(uiMessage)
            }
        } else {
            showContactInfo(uiMessage, dataHelper)
        }

        // This call runs on every full bind, not in response to a press.
        listener?.delegate?.onItemLongClick(itemView.context, uiMessage)

        bindAvatar(dataHelper, uiMessage)
    }

    private fun showTitleOnly(uiMessage: UIBGetPhoneMessage) {
        // Both layouts are set on every call because a recycled holder may still show the other
        // card.
        containerView.findViewById<View>(R.id.chatBGetPhoneTitleLayout)?.visibility = View.VISIBLE
        containerView.findViewById<ConstraintLayout>(R.id.chatBGetPhoneContactLayout)?.visibility = View.GONE

        containerView.findViewById<SSTextView>(R.id.titleText)?.text = uiMessage.title

        containerView.findViewById<ConstraintLayout>(R.id.layout)?.setOnClickListener {
            adapterClick.delegate?.onItemClick(itemView.context, uiMessage)
        }
    }

    private fun showContactInfo(uiMessage: UIBGetPhoneMessage, dataHelper: ChatMessageListBuilder) {
        containerView.findViewById<View>(R.id.chatBGetPhoneTitleLayout)?.visibility = View.GONE
        containerView.findViewById<ConstraintLayout>(R.id.chatBGetPhoneContactLayout)?.visibility = View.VISIBLE

        containerView.findViewById<SSTextView>(R.id.nameText)?.text = uiMessage.title
        containerView.findViewById<SSTextView>(R.id.phoneText)?.text = uiMessage.newPhone


        val hintTextView =
            containerView.findViewById<SSTextView>(R.id.contactHintText)
        // Without LinkMovementMethod, clickable spans in spannedText would show but not react to
        // taps.
        hintTextView?.movementMethod = LinkMovementMethod.getInstance()
        hintTextView?.text = uiMessage.spannedText

        bindButtons(dataHelper, uiMessage)

        containerView.findViewById<ImageView>(R.id.messageIcon)?.setOnClickListener {
            adapterClick.delegate?.onItemClick(itemView.context, uiMessage)
        }
    }

    private fun bindButtons(dataHelper: ChatMessageListBuilder, uiMessage: UIBGetPhoneMessage) {
        // "1" shows a greyed "sent" grant button and "2" a greyed "refused" cancel button, and
        // both hide the icon. "default_send" enables both buttons at full opacity. Any other value
        // sets nothing, so the buttons keep the state from the previous bind.
        when (uiMessage.process) {
            "1" -> {
                containerView.findViewById<SSTextView>(R.id.cancelButton)?.visibility =
                    View.GONE
                containerView.findViewById<SSTextView>(R.id.grantButton)?.apply {
                    visibility = View.VISIBLE
                    text = "已发送"
                    isEnabled = false
                    alpha = 0.4f
                }
                containerView.findViewById<ImageView>(R.id.messageIcon)?.visibility = View.GONE
            }
            "2" -> {
                containerView.findViewById<SSTextView>(R.id.grantButton)?.visibility =
                    View.GONE
                containerView.findViewById<SSTextView>(R.id.cancelButton)?.apply {
                    visibility = View.VISIBLE
                    text = "已拒绝"
                    isEnabled = false
                    alpha = 0.4f
                }
                containerView.findViewById<ImageView>(R.id.messageIcon)?.visibility = View.GONE
            }
            "default_send" -> {
                containerView.findViewById<SSTextView>(R.id.grantButton)?.apply {
                    visibility = View.VISIBLE
                    text = "授权并发送"
                    isEnabled = true
                    alpha = 1.0f
                }
                containerView.findViewById<SSTextView>(R.id.cancelButton)?.apply {
                    visibility = View.VISIBLE
                    text = "拒绝"
                    isEnabled = true
                    alpha = 1.0f
                }
                containerView.findViewById<ImageView>(R.id.messageIcon)?.visibility = View.VISIBLE
            }
        }
        // Listeners are attached in every state. A button disabled above still takes the touch but
        // does not run its click, so only enabled buttons report. Cancel reports false and grant
        // reports true.
        containerView.findViewById<SSTextView>(R.id.cancelButton)?.setOnClickListener {
            adapterClick.delegate?.onItemClickWithFlag(
                itemView.context,
                uiMessage,
                false
            )
        }
        containerView.findViewById<SSTextView>(R.id.grantButton)?.setOnClickListener {
            adapterClick.delegate?.onItemClickWithFlag(
                itemView.context,
                uiMessage,
                true
            )
        }
    }

    private fun bindAvatar(dataHelper: ChatMessageListBuilder, uiMessage: UIBGetPhoneMessage) {
        // The account, which may be null, is drawn at once. PhoneRefreshCallback is handed over so
        // that a later arrival can be reported to the list builder.
        val account = AccountCache.getInstance().resolveAccount(
            uiMessage.senderId,
            uiMessage.conversationId,
            PhoneRefreshCallback(dataHelper, uiMessage)
        )
        setAvatarInfo(account)

        containerView.findViewById<AvatarView>(R.id.avatarView)?.setOnClickListener {
            // This goes to the base class listener, unlike the buttons, which use
            // adapterClick.delegate.
            listener?.onMessageClick(uiMessage)
        }
    }

    private fun setAvatarInfo(account: UserAccount?) {
        // A null account passes null avatar and stamp values straight to the view.
        containerView.findViewById<AvatarView>(R.id.avatarView)?.setAvatarImage(account?.avatar)
        containerView.findViewById<AvatarView>(R.id.avatarView)?.setVipImage(account?.stamp)
    }

    /**
     * Passed to getPhoneInfo. Its id and result are dropped; it only hands the bean to
     * notifySelfPhoneSupplement.
     */
    private class PhoneSendCallback(
        private val dataHelper: ChatMessageListBuilder,
        private val uiMessage: UIBGetPhoneMessage
    ) :
        Callback2<String, ConversationInfo> {
        override fun onCall(id: String, result: ConversationInfo) {
            handleSendResult(id, result)
        }

        fun handleSendResult(id: String?, result: ConversationInfo?) {
            dataHelper.notifySelfPhoneSupplement(uiMessage)
        }
    }

    /**
     * Passed to resolveAccount. Both arguments may be null and both are ignored; the bean goes to
     * notifyAccountSupplement.
     */
    private class PhoneRefreshCallback(
        private val dataHelper: ChatMessageListBuilder,
        private val uiMessage: UIBGetPhoneMessage
    ) : Callback2<String?, UserAccount?> {
        override fun onCall(id: String?, userAccount: UserAccount?) {
            handleResult(id, userAccount)
        }

        fun handleResult(id: String?, userAccount: UserAccount?) {
            dataHelper.notifyAccountSupplement(uiMessage)
        }
    }
}
