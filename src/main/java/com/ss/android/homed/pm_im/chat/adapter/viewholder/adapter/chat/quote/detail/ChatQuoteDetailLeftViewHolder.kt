/*
 * Binds a left-aligned chat message that shows a quote's content, its sender, a three-column grid
 * of quote items and the sender's avatar. `bind` reads a `UIQuoteDetailMessage` from the data
 * helper and either rebinds everything (empty payloads) or only the avatar (payload
 * "AccountSupplement"). Avatar data comes from `AccountCache`, which is given an
 * `AvatarLoadCallback`. That callback reports the load back to the data helper through
 * `notifyAccountSupplement`.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager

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
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem

import kotlinx.android.extensions.LayoutContainer

class ChatQuoteDetailLeftViewHolder(parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener) : BaseChatViewHolder(parent, R.layout.chat_item_quote_detail_left, viewType, adapterClick), LayoutContainer {
    private val adapterClick: ChatMessageListener = adapterClick

    /**
     * Created once per holder and reused across binds, so each full bind replaces its items
     * through setItems instead of building a new adapter.
     */
    private val mDetailAdapter: ChatQuoteDetailAdapter by lazy {
        ChatQuoteDetailAdapter()
    }

    /**
     * Lays out quote items three per row and asks for up to five items to be prefetched when the
     * nested list first comes into view.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        val layoutManager = GridLayoutManager(itemView.context, 3)
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 5

        layoutManager
    }

    /**
     * Attached once when the holder is created. If the layout has no rvQuoteDetail view, no
     * manager or adapter is attached.
     */
    init {
        itemView.findViewById<NoTouchEventRecyclerView>(R.id.rvQuoteDetail)?.let {
            it.layoutManager = mLayoutManager
            it.adapter = mDetailAdapter
        }

    }

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: List<Any>, adapterItem: AdapterItem?) {
        // A null item binds nothing and leaves the previous content on screen.
        val quoteMessage = dataHelper.getItemGeneric(position) as UIQuoteDetailMessage?
        if (quoteMessage != null) {
            // A non-empty payload list whose first entry is not "AccountSupplement" leaves the
            // view unchanged.
            if (payloads.isEmpty()) {
                bindContent(dataHelper, quoteMessage)
            } else {
                // Partial update: only the sender's account info changed
                if ("AccountSupplement" == payloads[0]) {
                    bindAccount(dataHelper, quoteMessage)
                }
            }
        }
    }

    private fun bindContent(dataHelper: ChatMessageListBuilder, quote: UIQuoteDetailMessage) {
        itemView.findViewById<Group>(R.id.groupAvatarUserName)?.visibility = View.VISIBLE

        // When there are no quotes, the group is hidden and the adapter keeps its earlier items.
        if (quote.hasQuotes) {
            itemView.findViewById<Group>(R.id.groupQuote)?.visibility = View.VISIBLE
            mDetailAdapter.setItems(quote.quoteItems)
            // Redraws the whole grid, since setItems swaps the full list.
            mDetailAdapter.notifyDataSetChanged()

        } else {
            itemView.findViewById<Group>(R.id.groupQuote)?.visibility = View.GONE
        }

        itemView.findViewById<SSTextView>(R.id.tvQuoteContent)?.text = quote.content
        itemView.findViewById<SSTextView>(R.id.tvQuoteSender)?.text = quote.quoteSender

        // Set on every full bind, replacing the earlier listener, so a click always refers to the
        // quote currently bound.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.presenter?.onQuoteClick(itemView.context, quote)
            }
        })

        bindAccount(dataHelper, quote)

        itemView.findViewById<AvatarView>(R.id.avatarView)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onMessageClick(quote)
            }
        })

        listener?.presenter?.onQuoteLongClick(itemView.context, quote)
    }

    private fun bindAccount(dataHelper: ChatMessageListBuilder, quote: UIQuoteDetailMessage) {
        // The account returned by the cache right now is drawn at once. The callback covers a
        // later load of the same sender.
        bindAvatar(AccountCache.getInstance().loadAccount(quote.senderId, quote.conversationId, AvatarLoadCallback(dataHelper, quote)))
    }

    private fun bindAvatar(account: UserAccount?) {
        // A null account passes null to both setters.
        itemView.findViewById<AvatarView>(R.id.avatarView)?.setAvatarImage(account?.getAvatar())
        itemView.findViewById<AvatarView>(R.id.avatarView)?.setVipImage(account?.stamp)
    }

    // Notifies the data helper once the sender's account has been loaded asynchronously
    class AvatarLoadCallback<K, V>(private val dataHelper: ChatMessageListBuilder?, private val quote: UIQuoteDetailMessage) : Callback2<K, V> {

        /**
         * Casts the key to String? and the value to UserAccount?, though onLoaded only uses them
         * to satisfy its signature.
         */
        override fun onCall(k: K, v: V) {
            onLoaded(k as String?, v as UserAccount?)
        }

        fun onLoaded(conversationId: String?, account: UserAccount?) {

            // With a null data helper, a finished load changes nothing.
            dataHelper?.notifyAccountSupplement(quote)
        }

    }

    /**
     * Exposes the item view as the container for view lookups.
     */
    override val containerView: View?
        get() = itemView
}
