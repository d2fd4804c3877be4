/*
 * Binds a coupon message shown on the left side of the chat into its row: voucher image, title,
 * subtitle, the expireTime text on the button, and the sender's avatar and stamp. A bind with no
 * payloads fills every view and attaches click handlers, while a bind whose first payload is
 * "AccountSupplement" re-reads only the account. AccountCache.loadAccount returns an account right
 * away, which may be null, and also takes an AvatarCallback. When that callback fires, it only
 * calls dataHelper.notifyAccountSupplement for the same item.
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
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.im_chat_item_message_left_promotion_voucher.*

class ChatCouponLeftViewHolder(parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener) : BaseChatViewHolder(parent, R.layout.im_chat_item_message_left_promotion_voucher, viewType, adapterClick), LayoutContainer {

    override val containerView: View
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        // The cast is nullable, so a null entry makes bind do nothing, but an entry of another
        // type at this position makes the cast throw.
        val item = dataHelper.getItemGeneric(position) as UICouponMessage?
        if (item != null) {
            if (payloads.isEmpty()) {
                bindContent(dataHelper, item)
            } else if ("AccountSupplement" == payloads[0]) {
                loadAccountInfo(dataHelper, item)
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


        // The account is bound from the cache at once, so the avatar may start empty until a later
        // "AccountSupplement" rebind fills it.
        loadAccountInfo(dataHelper, item)

        // 头像点击
        avv_avatar?.setOnClickListener {
            listener?.onMessageClick(item)
        }

        // 整体点击
        itemView.setOnClickListener {
            // A tap anywhere on the row goes to onGroupLongClick with this item.
            listener?.onGroupLongClick(item)
        }

        // This runs on every full bind, not on a user action.
        listener?.onGroupSelected(item)

    }

    /**
     * 获取对方用户信息
     */
    private fun loadAccountInfo(dataHelper: ChatMessageListBuilder, item: UICouponMessage) {
        // The account returned now is bound even if it is null, in which case the avatar and stamp
        // are set to null.
        val account = AccountCache.getInstance().loadAccount(item.senderId, item.conversationId,
                AvatarCallback(dataHelper, item))
        bindAccountInfo(account)
    }

    private fun bindAccountInfo(ua: UserAccount?) {
        // 头像
        avv_avatar?.setAvatarImage(ua?.avatarUrl)

        // VIP图标
        avv_avatar?.setVipImage(ua?.stamp)
    }



    internal class AvatarCallback<K, V>(private val dataHelper: ChatMessageListBuilder?, private val item: UICouponMessage) : Callback2<K?, V?> {

        override fun onCall(k: K?, v: V?) {
            // These casts are checked at runtime, so a key that is not a String or a value that is
            // not a UserAccount throws here.
            onResult(k as String?, v as UserAccount?)
        }

        /**
         * Both arguments are ignored, and the callback only flags the item to the data helper.
         */
        fun onResult(sender: String?, ua: UserAccount?) {
            // 更新单项数据
            dataHelper?.notifyAccountSupplement(item)
        }
    }

}
