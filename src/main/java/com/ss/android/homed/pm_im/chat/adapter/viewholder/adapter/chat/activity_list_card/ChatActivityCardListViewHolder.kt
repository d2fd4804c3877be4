/*
 * Renders a chat message that holds a list of activity cards as a vertical RecyclerView nested
 * inside the chat row. The constructor sets up rv_coupon_list once, giving it a vertical layout
 * manager and a spacing decoration. Each bind then looks up the message at its position and
 * installs a new ActivityCardListAdapter over it. The listener's callback helper is passed to that
 * adapter, so card taps reach the chat.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIActivityCardListMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card.adapter.ActivityCardListAdapter
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class ChatActivityCardListViewHolder(
    parent: ViewGroup,
    chatType: Int,
    private val adapterClick: ChatMessageListener
) : BaseChatViewHolder(parent, R.layout.ic_activity_card_list_message, chatType, adapterClick),
    LayoutContainer {

    override val containerView: View?
        get() = itemView

    /**
     * Created lazily on first access in init, so each holder owns its own manager, since a
     * LayoutManager can be attached to only one RecyclerView.
     */
    private val mLayoutManager: LinearLayoutManager by lazy {

        LinearLayoutManager(itemView.context).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    init {
        // If the layout has no rv_coupon_list, neither the manager nor the decoration is set. The
        // decoration is added once here rather than in bind, so offsets never stack on recycled
        // rows.
        itemView.findViewById<RecyclerView?>(R.id.rv_coupon_list)?.let {
            it.layoutManager = mLayoutManager
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Space every card after the first one from the card above it
                    if (parent.getChildAdapterPosition(view) > 0)
                        // Example: cards at adapter positions 0, 1 and 2 get top offsets of 0, 8dp
                        // and 8dp. A view being removed reports position -1 and also gets no
                        // offset.
                        outRect.set(0, UIUtils.dpToPx(8), 0, 0)
                }
            })
        }
    }

    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        adapterItem: AdapterItem?
    ) {
        (dataHelper.getItemGeneric(position) as UIActivityCardListMessage?)?.let { message_list ->
            itemView.findViewById<RecyclerView>(R.id.rv_coupon_list).let {
                // A fresh adapter per bind ties the inner list to this message's cards, so a
                // recycled row never shows the previous message's cards. A null item skips this
                // step and leaves the previous adapter in place.
                it.adapter = ActivityCardListAdapter(message_list, adapterClick.getCallbackHelper())
            }
        }
    }
}
