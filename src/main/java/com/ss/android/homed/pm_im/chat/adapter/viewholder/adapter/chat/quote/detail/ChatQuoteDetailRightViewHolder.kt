/*
 * Renders one right-aligned chat row: the message text, an optional three-column grid of quoted
 * items, the quote sender's name, and an avatar with a remark. bind sends a full bind to
 * renderQuote, and a partial bind carrying "AccountSupplement" to loadAvatarInfo only.
 * loadAvatarInfo reads the sender from AccountCache and hands it a QuoteClickCallback, which later
 * tells the ChatMessageListBuilder to notifyAccountSupplement for that message. Measured text
 * heights live in the builder's mUIHeightMap, which every holder bound with that builder shares.
 * Each method first offers the call to PatchProxy and returns at once when it reports the call as
 * supported.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteDetailMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail.adapter.ChatQuoteDetailAdapter
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.recyclerview.NoTouchEventRecyclerView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatQuoteDetailRightViewHolder(parent: ViewGroup, viewType: Int, private val adapterClick: ChatMessageListener) : BaseChatViewHolder(parent, R.layout.im_chat_quote_detail_right_item, viewType, adapterClick), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * LayoutContainer looks up views through this property; it resolves to itemView unless
     * PatchProxy supplies a View.
     */
    override val containerView: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45726)
            if (result.isSupported) {
                return result.result as View
            }
            return itemView
        }

    /**
     * The init block touches this first, so each holder builds its own adapter and keeps it for
     * every later bind.
     */
    private val mDetailAdapter: ChatQuoteDetailAdapter by lazy {
        ChatQuoteDetailAdapter()
    }

    /**
     * Three columns for the quote grid, with up to five items prefetched while the row scrolls
     * into view.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(itemView.context, 3).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 5
        }
    }

    init {
        // If the RecyclerView is absent from the layout, nothing is attached, yet renderQuote
        // still fills mDetailAdapter.
        itemView.findViewById<NoTouchEventRecyclerView>(R.id.rv_quote_detail)?.apply {
            layoutManager = this@ChatQuoteDetailRightViewHolder.mLayoutManager
            this.adapter = this@ChatQuoteDetailRightViewHolder.mDetailAdapter
        }
    }

    /**
     * An empty payload list means a full render. A first payload equal to "AccountSupplement"
     * refreshes only the avatar and remark. Any other payload leaves the row unchanged.
     */
    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        if (PatchProxy.proxy(arrayOf(position, dataHelper, payloads, adapterItem), this, changeQuickRedirect, false, 45721).isSupported) {
            return
        }
        // A null item ends the bind. Because `as` is used rather than `as?`, a non-null item of
        // another type throws ClassCastException instead of returning.
        val messageItem = dataHelper.getItemGeneric(position) as UIQuoteDetailMessage? ?: return
        if (payloads.isEmpty()) {
            renderQuote(dataHelper, messageItem)
        } else if ("AccountSupplement" == payloads[0]) {
            loadAvatarInfo(dataHelper, messageItem)
        }
    }

    private fun renderQuote(dataHelper: ChatMessageListBuilder, messageItem: UIQuoteDetailMessage) {
        if (PatchProxy.proxy(arrayOf(dataHelper, messageItem), this, changeQuickRedirect, false, 45718).isSupported) {
            return
        }
        itemView.findViewById<Group>(R.id.ssio_reply_msg_group)?.visibility = View.GONE
        itemView.findViewById<SSTextView>(R.id.ssio_chat_content)?.text = messageItem.content
        // With quotes, the grid decides the content height, so cl_content goes back to
        // WRAP_CONTENT. requestLayout runs only when the height actually changes.
        if (messageItem.hasQuotes) {
            itemView.findViewById<Group>(R.id.group_quote_detail)?.visibility = View.VISIBLE
            mDetailAdapter.setItems(messageItem.quoteItems)
            mDetailAdapter.notifyDataSetChanged()
            itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.apply {
                val params = layoutParams ?: return@apply
                if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.requestLayout()
                }
            }

        } else {
            // Without quotes, the height is fixed at 32dp plus the text height. For example, at
            // density 3 the 32dp becomes 96px, and with 60px of text the total is 156px.
            itemView.findViewById<Group>(R.id.group_quote_detail)?.visibility = View.GONE
            // measured text heights are cached per content so the layout height is only measured once
            val quoteTextHeight = dataHelper.mUIHeightMap[messageItem.content?.toString()]
            if (quoteTextHeight == null) {
                // On a cache miss, the height is read inside post so it runs after the text view
                // has been measured. Reading it directly during bind could give a stale or zero
                // height.
                itemView.findViewById<SSTextView>(R.id.ssio_chat_content)?.post {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.apply {
                        val params = layoutParams ?: return@apply
                        // If the text view is missing, null is stored, so every later bind of the
                        // same content misses the cache again.
                        dataHelper.mUIHeightMap[messageItem.content?.toString()] = itemView.findViewById<SSTextView>(R.id.ssio_chat_content)?.measuredHeight
                        // A missing text view contributes 0, which leaves the row at 32dp.
                        params.height = UIUtils.dpToPx(32) + (itemView.findViewById<SSTextView>(R.id.ssio_chat_content)?.measuredHeight ?: 0)
                        itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.requestLayout()
                    }
                }
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.apply {
                    val params = layoutParams ?: return@apply
                    val targetHeight = UIUtils.dpToPx(32) + quoteTextHeight
                    if (params.height != targetHeight) {
                        params.height = targetHeight
                        itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.requestLayout()
                    }
                }
            }
        }
        itemView.findViewById<SSTextView>(R.id.tv_contact_name)?.text = messageItem.quoteSender
        // Fills the avatar and remark from whatever the cache already holds, with no need to wait
        // for the callback.
        loadAvatarInfo(dataHelper, messageItem)
        itemView.findViewById<AvatarView>(R.id.av_avatar)?.setOnClickListener {
            adapterClick.onMessageClick(messageItem)
        }
        // Runs on every full bind, but only when the listener returns a presenter.
        adapterClick.getPresenter()?.onQuoteLongClick(itemView.context, messageItem)
    }

    private fun loadAvatarInfo(dataHelper: ChatMessageListBuilder, messageItem: UIQuoteDetailMessage) {
        if (PatchProxy.proxy(arrayOf(dataHelper, messageItem), this, changeQuickRedirect, false, 45725).isSupported) {
            return
        }
        // The returned account may be null. Both binders pass the null through rather than
        // skipping it.
        val userAccount = AccountCache.getInstance().loadAccount(messageItem.senderId, messageItem.conversationId, QuoteClickCallback(dataHelper, messageItem))
        bindAvatar(userAccount)
        bindExtraText(userAccount)
    }

    private fun bindAvatar(userAccount: UserAccount?) {
        if (PatchProxy.proxy(arrayOf(userAccount), this, changeQuickRedirect, false, 45727).isSupported) {
            return
        }
        itemView.findViewById<AvatarView>(R.id.av_avatar)?.setAvatarImage(userAccount?.avatar)
        itemView.findViewById<AvatarView>(R.id.av_avatar)?.setVipImage(userAccount?.stamp)
    }

    private fun bindExtraText(userAccount: UserAccount?) {
        if (PatchProxy.proxy(arrayOf(userAccount), this, changeQuickRedirect, false, 45723).isSupported) {
            return
        }
        // Hidden first so a recycled holder does not keep the previous row's remark. It is shown
        // again only when the remark is non-empty.
        itemView.findViewById<SSTextView>(R.id.tv_contact_mark)?.visibility = View.GONE
        if (UIUtils.isNotEmpty(userAccount?.remark)) {
            itemView.findViewById<SSTextView>(R.id.tv_contact_mark)?.visibility = View.VISIBLE
            itemView.findViewById<SSTextView>(R.id.tv_contact_mark)?.text = userAccount?.remark
        }
    }

    /**
     * Ignores both the key and the account it receives, and only asks the builder to notify about
     * this message. When dataHelper is null, it does nothing.
     */
    class QuoteClickCallback(private val dataHelper: ChatMessageListBuilder?, private val messageItem: UIQuoteDetailMessage) : Callback2<String, UserAccount> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onCall(key: String?, account: UserAccount?) {
            if (PatchProxy.proxy(arrayOf(key, account), this, changeQuickRedirect, false, 45713).isSupported) {
                return
            }
            dataHelper?.notifyAccountSupplement(messageItem)
        }

    }

}
