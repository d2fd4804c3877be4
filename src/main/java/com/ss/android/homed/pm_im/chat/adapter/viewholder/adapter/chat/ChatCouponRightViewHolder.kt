/*
 * Binds a coupon message shown on the right side of the chat, covering content, the sender's
 * avatar and stamp, an optional notice line and a send or read status. A full bind with no
 * payloads sets every view. A first payload of "AccountSupplement" re-reads the account and its
 * notice text, and "unAccountSupplement" reruns only the status. The account flow matches the
 * left-side holder: it binds the cached account at once and registers an AvatarCallback that calls
 * notifyAccountSupplement. Unlike the left side, no click handler is set on the whole row.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UICouponMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.im_chat_item_message_right_promotion_voucher.*

class ChatCouponRightViewHolder(parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener) : BaseChatViewHolder(parent, R.layout.im_chat_item_message_right_promotion_voucher, viewType, adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        // The nullable cast skips null entries but throws for an entry of another type.
        val item = dataHelper.getItemGeneric(position) as UICouponMessage?
        if (item != null) {
            if (payloads.isEmpty()) {
                bindContent(dataHelper, item)
            } else {
                // Only the first payload decides what to refresh, and any other value changes
                // nothing.
                val ss = payloads[0]
                if ("AccountSupplement" == ss) {
                    loadAccountInfo(dataHelper, item)
                } else if ("unAccountSupplement" == ss) {
                    bindStatus(item)
                }
            }
        }
    }

    private fun bindContent(dataHelper: ChatMessageListBuilder, item: UICouponMessage) {
        // 图片
        img_voucher.setImageURI(item.detail)

        // 标题
        text_title.text = item.title

        // 子标题
        text_desc.text = item.subtitle

        // 按钮文字
        text_btn.text = item.expireTime

        loadAccountInfo(dataHelper, item)

        // The status is also set on a full bind, so a recycled row never keeps the previous
        // message's status icons.
        bindStatus(item)

        // 头像点击
        avv_avatar?.setOnClickListener {
            listener?.onMessageClick(item)
        }

        // This runs on every full bind, not on a user action.
        listener?.onGroupSelected(item)

    }

    /**
     * 获取对方用户信息
     */
    private fun loadAccountInfo(dataHelper: ChatMessageListBuilder, item: UICouponMessage) {

        val account = AccountCache.getInstance().loadAccount(item.senderId, item.conversationId, AvatarCallback(dataHelper, item))
        bindAccountInfo(account)
        // The same account, which may be null, drives the avatar and the notice, and a null
        // account leaves the notice hidden.
        bindNoticeText(account)
    }

    private fun bindAccountInfo(ua: UserAccount?) {
        // 头像
        avv_avatar?.setAvatarImage(ua?.avatarUrl)
        // VIP图标
        avv_avatar?.setVipImage(ua?.stamp)
    }

    private fun bindNoticeText(ua: UserAccount?) {
        // The notice is hidden first so a reused row does not show the last message's notice when
        // this account has none.
        tv_notice?.visibility = View.GONE
        if (UIUtils.isNotEmpty(ua?.officialDesc)) {
            tv_notice?.apply {
                visibility = View.VISIBLE
                text = ua?.officialDesc
            }
        }
    }

    private fun bindStatus(item: UIMessage) {
        // The branches are ordered, so enabled wins over mute: with both true, the progress shows
        // and the error icon stays hidden.
        if (item.enabled) {
            image_error.visibility = View.GONE
            progress_send.visibility = View.VISIBLE
            text_read_status.visibility = View.GONE
        } else if (item.mute) {
            image_error.visibility = View.VISIBLE
            progress_send.visibility = View.GONE
            text_read_status.visibility = View.GONE
        } else {
            // Reached only when enabled and mute are both false, and only then does the read label
            // appear.
            image_error.visibility = View.GONE
            progress_send.visibility = View.GONE

            text_read_status.visibility = View.VISIBLE
            // With top true the label is selected and reads "已读"; with top false it is unselected
            // and reads "未读".
            if (item.top) {
                text_read_status.isSelected = true
                text_read_status.text = "已读"
            } else {
                text_read_status.isSelected = false
                text_read_status.text = "未读"
            }
        }
    }


    internal class AvatarCallback<K, V>(private val dataHelper: ChatMessageListBuilder?, private val item: UICouponMessage) : Callback2<K?, V?> {

        override fun onCall(k: K?, v: V?) {
            // A key that is not a String or a value that is not a UserAccount makes these casts
            // throw.
            onResult(k as String?, v as UserAccount?)
        }

        /**
         * The sender and account are ignored, and only the item is passed back to the data helper.
         */
        fun onResult(sender: String?, ua: UserAccount?) {
            // 更新单项数据
            dataHelper?.notifyAccountSupplement(item)
        }
    }
}
