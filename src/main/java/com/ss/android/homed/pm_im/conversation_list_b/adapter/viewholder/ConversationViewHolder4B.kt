/*
 * Binds one ConversationItem into a conversation row: name, avatar, tag, time, unread text, send
 * or read state and a brief line. A bind with no payload redraws everything and attaches the click
 * listeners, while a String payload of "AccountSupplement" or "unAccountSupplement" redraws only
 * the account-driven parts or only the item-driven parts. Account data comes from AccountCache,
 * and its update callbacks are forwarded to onInfoUpdated on the ConversationActionListener.
 * bindStatus writes the summary into text_brief, and bindBrief, which runs later, may replace it
 * for a few message types.
 */
package com.ss.android.homed.pm_im.conversation_list_b.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import com.ss.android.homed.pm_im.conversation_list_b.adapter.listener.ConversationActionListener
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.ConversationItem
import com.ss.android.homed.uikit.commonadapter.dataengine.DataEngineCallbackHolder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView

class ConversationViewHolder4B(
    context: Context,
    itemView: ViewGroup?
) : DataEngineCallbackHolder<ConversationItem>(context, itemView, R.layout.pm_list_item_conversation_normal_4b) {

    /**
     * Message types for which bindBrief builds a sender-based brief line; any other type leaves
     * text_brief as bindStatus set it.
     */
    private val mSpecialMessageTypeArray by lazy {
        arrayOf(
            IMMessageType.DECORATION_INFO.mType, IMMessageType.DECORATION_INFO.mType, IMMessageType.DEMAND_ASK.mType, IMMessageType.CONTACT_WRITE.mType,
            IMMessageType.CONTACT_GET.mType
        )
    }

    /**
     * Message types that show the send or read indicator when the last message came from the
     * current user.
     */
    private val mReadStatusTypeArray by lazy {
        arrayOf(
            IMMessageType.TEXT.mType,
            IMMessageType.IMAGE.mType,
            IMMessageType.LYNX_DESIGN_SKU_DETAIL_MSG.mType,
            IMMessageType.COUPON.mType,
            IMMessageType.NEW_COUPON.mType,
            IMMessageType.CONTACT_GET.mType
        )
    }

    override fun onExpose() {
    }

    /**
     * Null or empty payloads mean a full bind; otherwise only the first payload is read, as a
     * String, and strings that match no branch change nothing.
     */
    override fun bind(param: ConversationItem, position: Int, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            bindAll(param)
        } else {
            val type = payloads[0] as String
            when (type) {
                "AccountSupplement" -> {
                    // Account-related refresh: name, tag and avatar, plus the brief line, which
                    // embeds the sender's nickname.
                    bindMessage(param)
                    bindBrief(param)
                }

                "unAccountSupplement" -> {
                    // Item-related refresh: time, then the status indicator (which also resets
                    // text_brief to the summary), then the unread text and finally the brief line.
                    bindTitle(param)
                    bindStatus(param)
                    bindSubtitle(param)
                    bindBrief(param)
                }
            }
        }
    }

    /**
     * bindStatus must run before bindBrief so that a special-type brief replaces the summary that
     * bindStatus writes.
     */
    private fun bindAll(item: ConversationItem) {
        bindMessage(item)
        bindTitle(item)

        bindStatus(item)
        bindSubtitle(item)
        bindBrief(item)

        // Listeners are reset on every full bind so they capture the current item; if the callback
        // isn't a ConversationActionListener, taps do nothing.
        itemView.findViewById<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
            (getCallback() as? ConversationActionListener)?.openConversation(itemView.context, item)
        }

        itemView.findViewById<TextView>(R.id.tv_action)?.setOnClickListener {
            (getCallback() as? ConversationActionListener)?.onActionClick(item)
        }
    }

    private fun bindMessage(item: ConversationItem) {
        // Looks up the peer account for this conversation; the callback forwards account updates
        // to onInfoUpdated, and a null account is tolerated by the safe calls below.
        val account = AccountCache.getInstance().resolveAccount(item.peerId, item.conversationId) { userId, userAccount ->
            (getCallback() as? ConversationActionListener)?.onInfoUpdated(item)
        }

        // 展示昵称
        if (UIUtils.isNotEmpty(item.getCallName())) {
            itemView.findViewById<SSTextView>(R.id.tv_name)?.text = item.getCallName()
        } else {
            itemView.findViewById<SSTextView>(R.id.tv_name)?.text = account?.nickname
        }

        // 意向度
        if (!account?.getOfficial().isNullOrBlank()) {
            itemView.findViewById<SSTextView>(R.id.tv_degree)?.let {
                it.text = account?.getOfficial()
                it.visibility = View.VISIBLE
                it.setTextColor(Color.parseColor("#4752AF"))
                it.setBackgroundResource(R.drawable.pm_feature_conversation_account_owner_bg)
            }
        } else {
            if (item.getIntentionDegree().isNullOrBlank().not()) {
                itemView.findViewById<SSTextView>(R.id.tv_degree)?.let {
                    it.text = item.getIntentionDegree()
                    it.visibility = View.VISIBLE
                    it.setTextColor(Color.parseColor("#2A64F6"))
                    it.setBackgroundResource(R.drawable.pm_feature_conversation_account_vendor_bg)
                }
            } else {
                itemView.findViewById<SSTextView>(R.id.tv_degree)?.visibility = View.GONE
            }
        }
        // 展示头像和v
        bindAvatar(account)
    }

    /**
     * A null account passes null avatar and stamp values to AvatarView.
     */
    private fun bindAvatar(account: UserAccount?) {
        itemView.findViewById<AvatarView>(R.id.avatar_container)?.setAvatarImage(account?.avatar)
        itemView.findViewById<AvatarView>(R.id.avatar_container)?.setVipImage(account?.getStamp())
    }

    private fun bindTitle(item: ConversationItem) {
        itemView.findViewById<SSTextView>(R.id.tv_time)?.text = item.getUpdateTimeText()
    }

    private fun bindSubtitle(item: ConversationItem) {
        itemView.findViewById<SSTextView>(R.id.tv_message)?.let {
            it.visibility = UIUtils.toVisibility(UIUtils.isNotEmpty(item.getUnreadText()))
            it.text = item.getUnreadText()
        }
    }

    private fun bindBrief(item: ConversationItem){
        // Returns early for other types, leaving whatever text_brief already shows.
        if (!mSpecialMessageTypeArray.contains(item.getMessageType())) return
        // Looks up the sender of the last message rather than the peer, since the brief names
        // whoever sent it.
        val account = AccountCache.getInstance().getAccount(item.getSenderId()) { userId, userAccount ->
            (getCallback() as? ConversationActionListener)?.onInfoUpdated(item)
        }

        // Stays empty when the account is null, or when a contact or demand message came from the
        // current user; in either case the brief line is blanked.
        var briefInfo = ""
        if (account != null) {
            when (item.getMessageType()) {
                (IMMessageType.DECORATION_INFO.mType) -> {
                    briefInfo = "${account.nickname}的装修信息"
                }
                (IMMessageType.DECORATION_INFO.mType) -> {
                    briefInfo = "${account.nickname}的服务信息"
                }
                (IMMessageType.CONTACT_WRITE.mType) -> {
                    if (!item.isFromSelf())
                        briefInfo = "${account.nickname}${item.getSummary()}"
                }
                (IMMessageType.DEMAND_ASK.mType) -> {
                    // For a demand request from the peer, the brief is the nickname followed by a
                    // fixed request phrase.
                    if (!item.isFromSelf())
                        briefInfo = "${account.nickname}想申请查看装修信息"
                }
                (IMMessageType.CONTACT_GET.mType) -> {
                    if (!item.isFromSelf())
                        briefInfo = "${account.nickname}${item.getSummary()}"
                }
                (IMMessageType.DECORATION_INFO.mType) -> {
                    briefInfo = "${account.nickname}的服务信息"
                }
            }
        }

        itemView.findViewById<SSTextView>(R.id.text_brief)?.text = briefInfo
    }

    /**
     * A draft hides the indicator entirely; otherwise it shows only for the listed types, and only
     * when the current user sent the message.
     */
    private fun bindStatus(item: ConversationItem) {

        if (item.hasDraft()) {
            itemView.findViewById<FrameLayout>(R.id.back_state)?.visibility = View.GONE
        } else if (item.getMessageType() in mReadStatusTypeArray) {
            if (item.isFromSelf()) {
                // Both indicators are hidden first so that exactly one is shown by the chain
                // below.
                itemView.findViewById<ImageView>(R.id.state_ad)?.visibility = View.GONE
                itemView.findViewById<SSTextView>(R.id.state_read)?.visibility = View.GONE

                itemView.findViewById<FrameLayout>(R.id.back_state)?.visibility = View.VISIBLE
                // Checks run in the order failed, still sending, read, unread; for example, a
                // failed message shows the failure icon even if isRead is true.
                if (item.isSendFailed()) {
                    itemView.findViewById<ImageView>(R.id.state_ad)?.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.pm_feature_conversation_msg_send_failed)
                    }
                } else if (item.isSendable()) {
                    itemView.findViewById<ImageView>(R.id.state_ad)?.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.pm_feature_conversation_msg_going_send)
                    }
                } else if (item.isRead()) {
                    itemView.findViewById<SSTextView>(R.id.state_read)?.apply {
                        visibility = View.VISIBLE
                        // isSelected is set for the read label and cleared in the unread branch.
                        isSelected = true
                        text = "[已读]"
                    }
                } else {
                    itemView.findViewById<SSTextView>(R.id.state_read)?.apply {
                        visibility = View.VISIBLE
                        isSelected = false
                        text = "[未读]"
                    }
                }
            } else {
                itemView.findViewById<FrameLayout>(R.id.back_state)?.visibility = View.GONE
            }
        } else {
            itemView.findViewById<FrameLayout>(R.id.back_state)?.visibility = View.GONE
        }

        // Resets the brief line to the summary on every status bind; bindBrief may overwrite it
        // afterwards.
        itemView.findViewById<SSTextView>(R.id.text_brief).text = item.getSummary()
    }
}
