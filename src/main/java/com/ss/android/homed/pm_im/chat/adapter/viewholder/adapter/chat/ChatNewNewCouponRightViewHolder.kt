/*
 * Binds a coupon card on the right side of the chat. On top of the base coupon binding it adds the
 * sender avatar, an optional status line taken from the account, and a send/read status row.
 * Avatar and status text come from AccountCache.loadAccount with an AvatarLoadCallback that
 * forwards the message to notifyAccountSupplement. onPayloadsUpdated then redraws the avatar and
 * status line for an "AccountSupplement" payload, and only the status row for
 * "unAccountSupplement". containerView is itemView and never null, so a lookup below yields null
 * only when the view id is missing.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatNewNewCouponRightViewHolder(parent: ViewGroup, layoutId: Int, adapterClick: ChatMessageListener) : ChatNewCouponBaseViewHolder(parent, layoutId, adapterClick, R.layout.chat_item_coupon_card_right), LayoutContainer {
    override val containerView: View
        get() = itemView

    override fun bindCoupon(dataHelper: ChatMessageListBuilder, uiNewMessage: CouponCardMessage) {
        super.bindCoupon(dataHelper, uiNewMessage)
        loadAvatar(dataHelper, uiNewMessage)
        showMessageStatus(uiNewMessage)
        // Tapping the avatar reports the whole coupon message to the listener, not the account.
        containerView.findViewById<AvatarView>(R.id.avatar)?.setOnClickListener {
            listener?.onMessageClick(uiNewMessage)
        }
    }

    override fun onPayloadsUpdated(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        val cardMessage = dataHelper.getItem(position) as CouponCardMessage?
        if (null != cardMessage) {
            // Only the first payload is examined; other payload strings do nothing.
            val payload = payloads[0]
            when (payload) {
                "AccountSupplement" -> loadAvatar(dataHelper, cardMessage)
                "unAccountSupplement" -> showMessageStatus(cardMessage)
            }
        }
    }

    private fun loadAvatar(dataHelper: ChatMessageListBuilder?, message: CouponCardMessage) {
        val account = AccountCache.getInstance().loadAccount(message.senderId, message.conversationId, AvatarLoadCallback(dataHelper, message))
        showAvatar(account)
        // Both displays use the same lookup result, so a null account passes null to the avatar
        // view and hides the status line.
        showStatusText(account)
    }

    private fun showAvatar(account: UserAccount?) {
        containerView.findViewById<AvatarView>(R.id.avatar)?.setAvatarImage(account?.avatar)
        containerView.findViewById<AvatarView>(R.id.avatar)?.setVipImage(account?.stamp)
    }

    private fun showStatusText(account: UserAccount?) {
        // The line is hidden first so that a reused row does not keep an earlier description; it
        // is shown only when officialDesc is non-empty.
        containerView.findViewById<SSTextView>(R.id.custom_status)?.visibility = View.GONE
        if (UIUtils.isNotEmpty(account?.officialDesc)) {
            containerView.findViewById<SSTextView>(R.id.custom_status)?.visibility = View.VISIBLE
            containerView.findViewById<SSTextView>(R.id.custom_status)?.text = account?.officialDesc
        }
    }

    /**
     * 显示消息状态
     */
    private fun showMessageStatus(message: UIMessage) {
        // The flags are checked in order, so enabled wins over mute: enabled shows only the
        // progress bar, mute shows only the error icon, and when neither is set only the read
        // label shows.
        if (message.enabled) {
            containerView.findViewById<ImageView>(R.id.image_error)?.visibility = View.GONE
            containerView.findViewById<ProgressBar>(R.id.progress_send)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.text_read_status)?.visibility = View.GONE
        } else if (message.mute) {
            containerView.findViewById<ImageView>(R.id.image_error)?.visibility = View.VISIBLE
            containerView.findViewById<ProgressBar>(R.id.progress_send)?.visibility = View.GONE
            containerView.findViewById<TextView>(R.id.text_read_status)?.visibility = View.GONE
        } else {
            containerView.findViewById<ImageView>(R.id.image_error)?.visibility = View.GONE
            containerView.findViewById<ProgressBar>(R.id.progress_send)?.visibility = View.GONE

            containerView.findViewById<TextView>(R.id.text_read_status)?.visibility = View.VISIBLE
            // top decides the label and its selection state: false gives 未读 unselected, and true
            // gives 已读 selected.
            if (!message.top) {
                containerView.findViewById<TextView>(R.id.text_read_status)?.isSelected = false
                containerView.findViewById<TextView>(R.id.text_read_status)?.text = "未读"
            } else {
                containerView.findViewById<TextView>(R.id.text_read_status)?.isSelected = true
                containerView.findViewById<TextView>(R.id.text_read_status)?.text = "已读"
            }
        }
    }

    /**
     * Same shape as the left holder's callback: it ignores path and account and only reports the
     * message through notifyAccountSupplement.
     */
    class AvatarLoadCallback(private val dataHelper: ChatMessageListBuilder?, private val data: CouponCardMessage): Callback2<String, UserAccount> {
        override fun onCall(path: String?, account: UserAccount?) {
            onAvatarLoaded(path, account)
        }

        fun onAvatarLoaded(path: String?, account: UserAccount?) {
            dataHelper?.notifyAccountSupplement(data)
        }
    }
}
