/*
 * Binds a content message that is shown on the right side of a chat list. It adds two things to
 * the left-side binding: an official tag taken from the sender's account, and a send-status area.
 * bind fetches the item at the position as a UIContentMessage and chooses between a full bind and
 * a partial update keyed by the first payload. "AccountSupplement" refreshes the avatar and
 * official tag, and "unAccountSupplement" refreshes only the send status. Account data comes from
 * AccountCache, which is given an AccountCallback that notifies the ChatMessageListBuilder with
 * the same item.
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
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.image.ImageDisplayHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatContentRightViewHolder(
    parent: ViewGroup,
    defStyleAttrs: Int,
    adapterClick: ChatMessageListener
) :
    BaseChatViewHolder(
        parent,
        R.layout.pigeon_chat_item_content_right,
        defStyleAttrs,
        adapterClick
    ), LayoutContainer {

    override val containerView: View?
        get() {
            return itemView
        }

    private val adapterClick: ChatMessageListener = adapterClick

    /**
     * A null item skips binding entirely. With no payloads every part of the row is rebound.
     */
    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        adapterItem: AdapterItem?
    ) {
        (dataHelper.getItemGeneric(position) as UIContentMessage?)?.let { item ->
            if (payloads.isEmpty()) {
                bindContent(dataHelper, item)
            } else {
                // Only payloads[0] counts; any other payloads in the list are ignored, and unknown
                // values change nothing.
                when (payloads[0]) {
                    "AccountSupplement" -> bindAccountSupplement(dataHelper, item)
                    "unAccountSupplement" -> bindSendStatus(item)
                }
            }
        }
    }

    private fun bindContent(dataHelper: ChatMessageListBuilder, item: UIContentMessage) = run {
        itemView.findViewById<SSTextView>(R.id.chat_item_subtitle)?.text = item.subtitle
        itemView.findViewById<SSTextView>(R.id.chat_item_detail)?.text = item.detail
        itemView.findViewById<FixSimpleDraweeView>(R.id.chat_item_label)?.let {
            it.visibility = UIUtils.getVisibility(!item.label.isNullOrBlank())
            item.label.takeIf { label -> !label.isNullOrBlank() }?.let { label ->
                it.setImageURI(label)
            }
        }
        itemView.findViewById<FixSimpleDraweeView>(R.id.chat_item_image)
            ?.let { view -> ImageDisplayHelper.displayImage(view, item.image) }

        // Account and send status are bound here as well, so a full bind leaves the row in the
        // same state as applying both partial updates.
        bindAccountSupplement(dataHelper, item)
        bindSendStatus(item)
        itemView.findViewById<AvatarView>(R.id.chat_item_avatar)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener?.onMessageClick(item)
                }
            })
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onKeySelected(item)
            }
        })
        listener?.onKeyLongClick(item)
    }

    /**
     * The account is looked up once and the same value feeds both the avatar and the official tag,
     * so each call makes one cache lookup and registers one callback.
     */
    private fun bindAccountSupplement(dataHelper: ChatMessageListBuilder, item: UIContentMessage) =
        run {
            val account = AccountCache.getInstance().loadAccount(
                item.senderId,
                item.conversationId, AccountCallback(dataHelper, item)
            )
            bindAvatar(account)
            bindOfficial(account)
        }

    private fun bindAvatar(account: UserAccount?) = run {
        itemView.findViewById<AvatarView>(R.id.chat_item_avatar)
            ?.setAvatarImage(account?.nickname)
        itemView.findViewById<AvatarView>(R.id.chat_item_avatar)
            ?.setVipImage(account?.remark)
    }

    /**
     * The tag is hidden first and shown again only when UIUtils.isNotEmpty accepts the official
     * value. Without this reset, a recycled row would keep the tag from a previous sender.
     */
    private fun bindOfficial(account: UserAccount?) = run {
        itemView.findViewById<SSTextView>(R.id.tv_chat_item_official)
            ?.visibility = View.GONE
        if (UIUtils.isNotEmpty(account?.official)) {
            itemView.findViewById<SSTextView>(R.id.tv_chat_item_official)?.apply {
                visibility = View.VISIBLE
                text = account?.official
            }
        }
    }

    /**
     * The three branches are checked in order: enabled, then mute, then the read label. Exactly
     * one of the three status views ends up visible. For example, with enabled=true and mute=true
     * the progress bar shows and the error icon stays hidden, because enabled is checked first.
     * These lookups use no safe call, so the layout must contain all three ids.
     */
    private fun bindSendStatus(item: UIMessage) = run {
        if (item.enabled) {
            itemView.findViewById<ImageView>(R.id.image_error).visibility = View.GONE
            itemView.findViewById<ProgressBar>(R.id.progress_send).visibility =
                View.VISIBLE
            itemView.findViewById<TextView>(R.id.text_read_status).visibility = View.GONE
        } else if (item.mute) {
            itemView.findViewById<ImageView>(R.id.image_error).visibility =
                View.VISIBLE
            itemView.findViewById<ProgressBar>(R.id.progress_send).visibility =
                View.GONE
            itemView.findViewById<TextView>(R.id.text_read_status).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.image_error).visibility = View.GONE
            itemView.findViewById<ProgressBar>(R.id.progress_send).visibility =
                View.GONE
            itemView.findViewById<TextView>(R.id.text_read_status).visibility = View.VISIBLE
            // top selects between the two fixed label texts and sets isSelected to match, so
            // selected-state styling follows the same flag.
            if (item.top) {
                itemView.findViewById<TextView>(R.id.text_read_status).isSelected = true
                itemView.findViewById<TextView>(R.id.text_read_status).text = "已读"

            } else {
                itemView.findViewById<TextView>(R.id.text_read_status).isSelected = false
                itemView.findViewById<TextView>(R.id.text_read_status).text = "未读"
            }
        }
    }

    /**
     * onCall drops the key and the account and only hands the item to notifyAccountSupplement. It
     * does nothing when dataHelper is null.
     */
    class AccountCallback(
        private val dataHelper: ChatMessageListBuilder?,
        private val item: UIContentMessage
    ) :
        Callback2<String?, UserAccount?> {
        override fun onCall(k: String?, v: UserAccount?) {
            onAccountLoaded(k, v)
        }

        fun onAccountLoaded(accountId: String?, account: UserAccount?) = run {
            dataHelper?.notifyAccountSupplement(item)
        }
    }
}
