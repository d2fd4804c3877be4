/*
 * Renders a sent demand-publish message, with the same tag, avatar and click handling as the
 * left-side holder. Unlike that holder, it also shows the status frame and a name label taken from
 * the account's official description. A full bind sets everything, while an "AccountSupplement"
 * payload re-runs only the account-based avatar and name. AccountCache.loadAccount returns the
 * current account and takes a UserInfoBinder, whose callback asks the ChatMessageListBuilder to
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
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

/**
 * @Description 发起具体需求消息
 */
class ChatDemandRightViewHolder(
    parent: ViewGroup,
    viewType: Int,
    val adapterClick: ChatMessageListener
) : BaseChatViewHolder(parent, R.layout.chat_right_item_final_address, viewType, adapterClick), LayoutContainer {

    /**
     * Only payloads[0] is checked, so any other first entry leaves the row as it is.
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

    private fun bindContent(dataHelper: ChatMessageListBuilder, message: UIDecorationMessage?) {
        if (message != null) {
            itemView.findViewById<ChatDemandContentView>(R.id.ll_demand_content)?.apply {
                setDemands(message.baseTags, message._3dTags)
            }
        }

        bindUserInfo(dataHelper, message!!)

        // The status frame is made visible on every full bind, where the left-side holder hides
        // it.
        itemView.findViewById<FrameLayout>(R.id.layout_status).visibility = View.VISIBLE

        itemView.setOnClickListener {
            adapterClick.onDecorationSelected(message)
        }

        itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
            setOnClickListener {
                listener?.onMessageClick(message)
            }
        }

        adapterClick.onDecorationLongClick(message)
    }

    /**
     * The one returned account, possibly null, feeds both the avatar and the name, so the two
     * always reflect the same lookup. The callback itself only notifies the list builder.
     */
    private fun bindUserInfo(dataHelper: ChatMessageListBuilder, message: UIDecorationMessage) {
        AccountCache.getInstance().loadAccount(
            message.senderId,
            message.conversationId,
            UserInfoBinder(dataHelper, message)
        ).let {
            bindAvatar(it)
            bindName(it)
        }
    }

    private class UserInfoBinder(
        private val dataHelper: ChatMessageListBuilder?,
        private val message: UIDecorationMessage
    ) : Callback2<String, UserAccount> {

        /**
         * The userId and account delivered here are ignored. Only the captured message is reported
         * back through notifyAccountSupplement.
         */
        override fun onCall(userId: String?, account: UserAccount?) {
            onUserInfoLoaded(userId, account)
        }

        private fun onUserInfoLoaded(userId: String?, account: UserAccount?) {
            dataHelper?.notifyAccountSupplement(message)
        }

    }

    private fun bindAvatar(account: UserAccount?) {
        itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
            setAvatarImage(account?.avatarUrl)
        }
        itemView.findViewById<AvatarView>(R.id.avatar_view)?.run {
            setVipImage(account?.stamp)
        }
    }

    /**
     * The label is hidden first so a recycled row never keeps a previous sender's text. It
     * reappears only when officialDesc is non-empty, so a null account or a blank description
     * leaves it hidden.
     */
    private fun bindName(account: UserAccount?) {
        itemView.findViewById<SSTextView>(R.id.tv_name_right)?.run { visibility = View.GONE }
        if(UIUtils.isNotEmpty(account?.officialDesc)){
            itemView.findViewById<SSTextView>(R.id.tv_name_right)?.run {
                visibility = View.VISIBLE
                text = account?.officialDesc
            }
        }
    }

    override val containerView: View?
        get() = itemView
}
