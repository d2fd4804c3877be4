/*
 * Renders a chat row asking the user to send or refuse their demand details, keeping its buttons
 * and avatar in step with the message. A full bind (no payloads) fills the texts, then the status
 * block and avatar, and reports the message to the listener. A partial bind redraws only the
 * avatar for "AccountSupplement", or only the status block for "unAccountSupplement". The avatar
 * is read from AccountCache with a callback that hands the message back to the list builder when
 * an account arrives.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatDemandAskViewHolder(parent: ViewGroup, orientation: Int, adapterClick: ChatMessageListener)
    : BaseChatViewHolder(parent, R.layout.chat_demand_history_item, orientation, adapterClick), LayoutContainer {
    /**
     * Returns itemView so LayoutContainer view lookups resolve inside this row.
     */
    override val containerView: View?
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        super.bind(position, dataHelper, payloads, item)
        // The item is cast to UIDemandAskMessage without a check, so only that message type may be
        // routed to this holder; any other type throws ClassCastException.
        val message = dataHelper.getItem(position) as UIDemandAskMessage
        if (payloads.isEmpty()) {
            bindContent(dataHelper, message)
        } else {
            // Only the first payload is read. A payload matching neither string leaves the row as
            // the base bind left it.
            val payload = payloads[0]
            if ("AccountSupplement" == payload) {
                loadAvatar(dataHelper, message)
            } else if ("unAccountSupplement" == payload) {
                bindDemandStatus(dataHelper, message)
            }
        }
    }

    private fun bindContent(dataHelper: ChatMessageListBuilder, message: UIDemandAskMessage) {
        itemView.findViewById<SSTextView>(R.id.text_title).text = message.title
        itemView.findViewById<SSTextView>(R.id.text_empty_title).text = message.subtitle

        itemView.findViewById<SSTextView>(R.id.text_hint).text = message.remark

        bindDemandStatus(dataHelper, message)
        loadAvatar(dataHelper, message)

        // Fires on every full bind, so a recycled row scrolled back into view reports the same
        // message again.
        listener?.onDemandAskSelected(message)
    }

    private fun loadAvatar(dataHelper: ChatMessageListBuilder, message: UIDemandAskMessage) {
        // The account is read immediately and drawn at once. bindAvatar accepts a null account and
        // passes null avatar and stamp to the view.
        val userAccount = AccountCache.getInstance().loadAccount(message.senderId, message.conversationId,
                AskResultCallback(dataHelper, message))
        bindAvatar(userAccount)
    }

    /**
     * Key and value are cast unchecked to String? and UserAccount?. Only the captured message is
     * forwarded to dataHelper, and a null dataHelper makes the callback do nothing.
     */
    class AskResultCallback<K, V>(private val dataHelper: ChatMessageListBuilder?, private val message: UIDemandAskMessage) : Callback2<K, V> {
        override fun onCall(key: K, value: V) {
            onAvatarLoaded(key as String?, value as UserAccount?)
        }

        fun onAvatarLoaded(uid: String?, account: UserAccount?) {
            dataHelper?.notifyAccountSupplement(message)
        }
    }

    private fun bindAvatar(account: UserAccount?) {
        itemView.findViewById<AvatarView>(R.id.avatar_imageview)?.setAvatarImage(account?.avatar)
        itemView.findViewById<AvatarView>(R.id.avatar_imageview)?.setVipImage(account?.stamp)
    }

    private fun bindDemandStatus(dataHelper: ChatMessageListBuilder, message: UIDemandAskMessage) {
        // A value outside 1 to 4 matches no branch, so the views keep whatever visibility, text
        // and alpha this recycled holder last had.
        when (message.filledState) {

            //选项
            1 -> {
                // Both buttons are shown enabled at full alpha, undoing anything states 3 or 4
                // hid, disabled or dimmed on a recycled holder.
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_empty).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_data).visibility = View.VISIBLE
                itemView.findViewById<SSTextView>(R.id.text_pos).visibility = View.VISIBLE
                itemView.findViewById<SSTextView>(R.id.text_pos).text = "发送"
                itemView.findViewById<SSTextView>(R.id.text_pos).isEnabled = true
                itemView.findViewById<SSTextView>(R.id.text_pos).alpha = 1f
                itemView.findViewById<SSTextView>(R.id.text_neg).text = "拒绝"
                itemView.findViewById<SSTextView>(R.id.text_neg).visibility = View.VISIBLE
                itemView.findViewById<SSTextView>(R.id.text_neg).isEnabled = true
                itemView.findViewById<SSTextView>(R.id.text_neg).alpha = 1f
            }

            2 -> {
                // Swaps to the empty block. The button views inside the data block are left as
                // they were.
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_empty).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_data).visibility = View.GONE
            }

            //已拒绝
            3 -> {
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_empty).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_data).visibility = View.VISIBLE
                // Refused: the send button is hidden, while the refuse button stays visible but
                // disabled and dimmed to 0.4 alpha as a finished marker.
                itemView.findViewById<SSTextView>(R.id.text_pos).visibility = View.GONE
                itemView.findViewById<SSTextView>(R.id.text_neg).visibility = View.VISIBLE
                itemView.findViewById<SSTextView>(R.id.text_neg).text = "已拒绝"
                itemView.findViewById<SSTextView>(R.id.text_neg).isEnabled = false
                itemView.findViewById<SSTextView>(R.id.text_neg).alpha = 0.4f
            }

            //已发送
            4 -> {
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_empty).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_ask_demand_data).visibility = View.VISIBLE
                // Sent mirrors state 3: the refuse button is hidden, and the send button is
                // relabelled, disabled and dimmed to 0.4.
                itemView.findViewById<SSTextView>(R.id.text_neg).visibility = View.GONE
                itemView.findViewById<SSTextView>(R.id.text_pos).text = "已发送"
                itemView.findViewById<SSTextView>(R.id.text_pos).visibility = View.VISIBLE
                itemView.findViewById<SSTextView>(R.id.text_pos).isEnabled = false
                itemView.findViewById<SSTextView>(R.id.text_pos).alpha = 0.4f
            }
        }

        //装修选项
        itemView.findViewById<ConstraintLayout>(R.id.cl_write_empty).setOnClickListener {
            // Listeners are reassigned on each status bind so the lambdas capture the current
            // message, not one from an earlier binding. cl_write_empty and text_pos report true,
            // and text_neg reports false.
            listener?.onAttachmentChecked(message, true)
        }

        //拒绝
        itemView.findViewById<SSTextView>(R.id.text_neg).setOnClickListener {
            listener?.onAttachmentChecked(message, false)
        }

        //发送
        itemView.findViewById<SSTextView>(R.id.text_pos).setOnClickListener {
            listener?.onAttachmentChecked(message, true)
        }

        //头像
        itemView.findViewById<AvatarView>(R.id.avatar_imageview)?.setOnClickListener {
            // Avatar taps go to onMessageClick rather than onAttachmentChecked. The safe call
            // skips this when the layout has no avatar view.
            listener?.onMessageClick(message)
        }
    }
}
