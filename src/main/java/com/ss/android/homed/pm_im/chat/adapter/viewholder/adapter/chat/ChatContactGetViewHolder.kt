/*
 * Renders a chat row that shows a contact value, with an action button, the sender's avatar and an
 * exposure log; messageType 1 and 2 are the two contact kinds handled. A full bind fills the
 * texts, click handlers and the log. It then asks AccountCache for the sender's account and binds
 * whatever comes back at once. It also passes a ContactInfoCallback, which reports a later load to
 * the data helper through notifyAccountSupplement. A partial bind whose first payload is
 * "AccountSupplement" repeats only the account lookup and the avatar update.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatContactGetViewHolder(parent: ViewGroup, itemType: Int, adapterClick: ChatMessageListener) :
    BaseChatViewHolder(parent,
        R.layout.item_chat_contact_get,
        itemType,
        adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView

    /**
     * Only the first payload is checked. A non-empty list with any other first payload does
     * nothing here beyond super.bind.
     */
    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        super.bind(position, dataHelper, payloads, item)
        // The cast throws if the item at this position is null or of another type, so this view
        // type must only ever map to UIContactGetMessage.
        val contact = dataHelper.getItem(position) as UIContactGetMessage
        if (payloads.isEmpty()) {
            bindContent(dataHelper, contact)
        } else if ("AccountSupplement" == payloads[0]) {
            fetchUserInfo(dataHelper, contact)
        }
    }

    private fun bindContent(dataHelper: ChatMessageListBuilder, contact: UIContactGetMessage) {
        val titleView: SSTextView = itemView.findViewById(R.id.text_title)
        titleView.text = contact.hintText
        val contentView: SSTextView = itemView.findViewById(R.id.text_value)
        contentView.text = contact.originText
        val footSubView: SSTextView = itemView.findViewById(R.id.tv_phone_tag)
        // The phone tag is reset to hidden on every full bind because rows are recycled; only
        // messageType 2 shows it again.
        footSubView.visibility = View.GONE
        // A messageType other than 1 or 2 leaves the action label as the layout or a previously
        // recycled row left it.
        when (contact.messageType) {
            // WeChat contact
            1 -> {
                val viewAction: SSTextView = itemView.findViewById(R.id.text_action)
                viewAction.text = "复制"
            }
            // phone contact
            2 -> {
                val viewAction: SSTextView = itemView.findViewById(R.id.text_action)
                viewAction.text = "拨打"
                footSubView.visibility = View.VISIBLE
            }
        }
        itemView.findViewById<SSTextView>(R.id.text_action).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onHeaderSelected(contact)
            }
        })
        fetchUserInfo(dataHelper, contact)
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onMessageClick(contact)
            }
        })
        // Example: messageType 2 gives "phone_call", 1 gives "wechat_dup", and 0 or any other
        // value gives "be_null".
        val controlsName: String = when (contact.messageType) {
            2 -> "phone_call"
            1 -> "wechat_dup"
            else -> "be_null"
        }
        val logParams = LogParams.create().setControlsName(controlsName).addExtraParams("user_type",
            IMService.getInstance().userType4Log)
        // This runs on every full bind, so a row that scrolls back into view is logged again.
        listener?.logExposure(logParams)
    }

    private fun fetchUserInfo(dataHelper: ChatMessageListBuilder, contact: UIContactGetMessage) {
        // The returned account may be null, in which case bindAvatar passes a null avatar and
        // stamp. The callback is the route by which a later load is reported.
        val account: UserAccount? = AccountCache.getInstance().loadAccount(contact.senderId, contact.conversationId, ContactInfoCallback(dataHelper, contact))
        bindAvatar(account)
    }

    private fun bindAvatar(account: UserAccount?) {
        // Both updates go through ?., so a layout without iv_avatar skips them.
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setAvatarImage(account?.avatar)
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setVipImage(account?.stamp)
    }
}
