/*
 * Renders a chat row that asks the user to fill in contact details. It shows a title, a write
 * button whose look depends on whether the form was already sent, and the sender's avatar. A full
 * bind sets the title, the button state and both click handlers. It then looks up the sender's
 * account in AccountCache, passing a WriteInfoCallback that reports a later load to the data
 * helper. Partial binds are split by the first payload: "AccountSupplement" redoes only the avatar
 * lookup, and "unAccountSupplement" redoes only the button state and its handlers.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatContactWriteViewHolder(parent: ViewGroup, itemType: Int, adapterClick: ChatMessageListener) :
    BaseChatViewHolder(parent,
        R.layout.item_chat_contact_write,
        itemType,
        adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView


    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        super.bind(position, dataHelper, payloads, item)
        // This cast throws ClassCastException if the item is null or not a UIContactWriteMessage.
        val contact = dataHelper.getItem(position) as UIContactWriteMessage
        if (payloads.isEmpty()) {
            bindEmptyState(dataHelper, contact)
        } else if ("AccountSupplement" == payloads[0]) {
            fetchUserInfo(dataHelper, contact)
        } else if ("unAccountSupplement" == payloads[0]) {
            bindWriteState(dataHelper, contact)
        }
    }

    private fun bindWriteState(dataHelper: ChatMessageListBuilder, contact: UIContactWriteMessage) {
        // A processText of "1" marks the form as sent: the button is disabled, dimmed to 0.4 alpha
        // and loses its icon. Any other value, including null, restores the enabled, fully opaque
        // state with the icon. Both branches set every property, so a recycled row never keeps the
        // other state.
        if ("1" == contact.processText) {
            itemView.findViewById<SSTextView>(R.id.tv_write).text = "已发送"
            itemView.findViewById<ImageView>(R.id.iv_write).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.cl_write).isEnabled = false
            itemView.findViewById<ConstraintLayout>(R.id.cl_write).alpha = 0.4f
        } else {
            itemView.findViewById<SSTextView>(R.id.tv_write).text = "填写"
            itemView.findViewById<ImageView>(R.id.iv_write).visibility = View.VISIBLE
            itemView.findViewById<ConstraintLayout>(R.id.cl_write).isEnabled = true
            itemView.findViewById<ConstraintLayout>(R.id.cl_write).alpha = 1.0f
        }
        // The listener is attached in both states. Android does not deliver touch clicks to a
        // disabled view, so it only acts while the button is enabled.
        itemView.findViewById<ConstraintLayout>(R.id.cl_write).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onInputSelected(contact)
            }
        })
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onMessageClick(contact)
            }
        })
    }

    private fun bindEmptyState(dataHelper: ChatMessageListBuilder, contact: UIContactWriteMessage) {

        val titleView: SSTextView = itemView.findViewById(R.id.text_empty_title)
        titleView.text = contact.title
        // The button state and handlers are bound before the account lookup, so they are in place
        // even when no account is cached yet.
        bindWriteState(dataHelper, contact)
        fetchUserInfo(dataHelper, contact)

        listener?.onInputLongClick(contact)
    }

    private fun fetchUserInfo(dataHelper: ChatMessageListBuilder, contact: UIContactWriteMessage) {
        val account: UserAccount? = AccountCache.getInstance().loadAccount(contact.senderId, contact.conversationId, WriteInfoCallback(dataHelper, contact))
        bindAvatar(account)
    }

    private fun bindAvatar(account: UserAccount?) {
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setAvatarImage(account?.avatar)
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setVipImage(account?.stamp)
    }
}
