/*
 * Renders a received demand-publish message. A full bind fills in the demand tags, the sender
 * avatar and the click handlers. A bind with an "AccountSupplement" payload redraws only the
 * avatar. AccountCache.loadAccount returns whatever account it has at that moment and also
 * receives a UserInfoBinder. When that callback fires, it asks the ChatMessageListBuilder to
 * notify the supplement for this message.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.view.ChatDemandContentView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

/**
 * @Description 具体需求发布消息
 */
class ChatDemandLeftViewHolder(
    parent: ViewGroup,
    viewType: Int,
    val adapterClick: ChatMessageListener
) : BaseChatViewHolder(parent, R.layout.chat_left_item_final_address, viewType, adapterClick), LayoutContainer {

    /**
     * Only the first payload is inspected, so the row stays unchanged unless that entry equals
     * "AccountSupplement".
     */
    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        val message = dataHelper.getItem(position) as UIDecorationMessage
        if (payloads.isEmpty()) {
            bindContent(dataHelper, message)
        } else {
            // Partial refresh once the sender's account info is available
            payloads[0].let {
                if ("AccountSupplement" == it) {
                    bindUserInfo(dataHelper, message)
                }
            }
        }
    }

    /**
     * Binds in a fixed order: tags, then the avatar from account data, then the status frame,
     * which is hidden on every full bind here, then the row and avatar clicks.
     */
    private fun bindContent(dataHelper: ChatMessageListBuilder, message: UIDecorationMessage?) {
        if (message != null) {
            itemView.findViewById<ChatDemandContentView>(R.id.ll_demand_content)?.apply {
                setDemands(message.baseTags, message._3dTags)
            }
        }

        bindUserInfo(dataHelper, message!!)

        itemView.findViewById<FrameLayout>(R.id.layout_status).visibility = View.GONE

        // A tap anywhere on the row reports this message as the selected decoration to the
        // adapter's ChatMessageListener.
        itemView.setOnClickListener {
            adapterClick.onDecorationSelected(message)
        }

        itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
            setOnClickListener {
                // Avatar taps go to the base class's listener, if one is set, and do nothing
                // otherwise.
                listener?.onMessageClick(message)
            }
        }

        adapterClick.onDecorationLongClick(message)
    }

    private fun bindUserInfo(dataHelper: ChatMessageListBuilder, message: UIDecorationMessage) {
        bindAvatar(
            AccountCache.getInstance().loadAccount(
                message.senderId,
                message.conversationId,
                UserInfoBinder(dataHelper, message)
            )
        )
    }

    /**
     * Captures the message so the load callback can name the row whose account data arrived. The
     * userId and account passed to onCall are ignored.
     */
    private class UserInfoBinder(
        private val dataHelper: ChatMessageListBuilder?,
        private val message: UIDecorationMessage
    ) : Callback2<String, UserAccount> {

        override fun onCall(userId: String?, account: UserAccount?) {
            onUserInfoLoaded(userId, account)
        }

        private fun onUserInfoLoaded(userId: String?, account: UserAccount?) {
            dataHelper?.notifyAccountSupplement(message)
        }

    }

    /**
     * A null account, such as one not yet loaded, passes null for both the avatar URL and the VIP
     * stamp.
     */
    private fun bindAvatar(account: UserAccount?) {
        itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
            setAvatarImage(account?.avatarUrl)
        }
        itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
            setVipImage(account?.stamp)
        }
    }

    override val containerView: View?
        get() = itemView
}
