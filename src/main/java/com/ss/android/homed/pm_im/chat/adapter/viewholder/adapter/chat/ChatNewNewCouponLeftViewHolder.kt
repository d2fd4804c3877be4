/*
 * Binds a coupon card shown on the left side of the chat. It runs the base coupon binding, then
 * fills in the sender's avatar and passes avatar taps to the message click listener. The avatar
 * comes from AccountCache.loadAccount, which returns what it has now and also takes an
 * AvatarLoadCallback. That callback passes the message to notifyAccountSupplement, and a later
 * "AccountSupplement" payload makes onPayloadsUpdated run loadAvatar again.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.ViewGroup
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem

class ChatNewNewCouponLeftViewHolder(parent: ViewGroup, layoutId: Int, adapterClick: ChatMessageListener) : ChatNewCouponBaseViewHolder(parent, layoutId, adapterClick, R.layout.chat_item_coupon_card_left) {
    override fun bindCoupon(dataHelper: ChatMessageListBuilder, uiNewMessage: CouponCardMessage) {
        super.bindCoupon(dataHelper, uiNewMessage)
        loadAvatar(dataHelper, uiNewMessage)
        containerView?.findViewById<AvatarView>(R.id.avatar)?.setOnClickListener {
            listener?.onMessageClick(uiNewMessage)
        }
    }

    override fun onPayloadsUpdated(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        val cardMessage = dataHelper.getItem(position) as CouponCardMessage?
        if (null != cardMessage) {
            // Only the first payload is read, and any string other than "AccountSupplement" leaves
            // the view unchanged; a null item at the position is skipped.
            val payload = payloads[0]
            when (payload) {
                "AccountSupplement" -> loadAvatar(dataHelper, cardMessage)
            }
        }
    }

    private fun loadAvatar(dataHelper: ChatMessageListBuilder?, message: CouponCardMessage) {
        // account may be null before loading finishes, in which case showAvatar passes a null
        // avatar and a null stamp to the view.
        val account = AccountCache.getInstance().loadAccount(message.senderId, message.conversationId, AvatarLoadCallback(dataHelper, message))
        showAvatar(account)
    }

    private fun showAvatar(account: UserAccount?) {
        containerView?.findViewById<AvatarView>(R.id.avatar)?.setAvatarImage(account?.avatar)
        containerView?.findViewById<AvatarView>(R.id.avatar)?.setVipImage(account?.stamp)
    }

    /**
     * Keeps the adapter helper and the message so the load result is reported for this message
     * only; path and account are ignored.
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
