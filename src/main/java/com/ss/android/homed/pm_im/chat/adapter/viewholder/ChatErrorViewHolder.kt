/*
 * Row used for message types that neither factory recognises; it inflates chat_item_view_error and
 * binds nothing beyond the base holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.view.adapter.AdapterItem

import kotlinx.android.extensions.LayoutContainer

class ChatErrorViewHolder(parent: ViewGroup, type: Int, adapterClick: ChatMessageListener) :
    BaseChatViewHolder(parent, R.layout.chat_item_view_error,
        type, adapterClick), LayoutContainer {
    /**
     * LayoutContainer needs a root view for its cached view lookups, and itemView serves as that
     * root.
     */
    override val containerView: View
        get() = itemView

    /**
     * Adds no binding of its own, so the row shows only what the layout and the base bind provide.
     */
    override fun bind(position: Int, messageListBuilder: ChatMessageListBuilder?, payloads: MutableList<Any>, item: AdapterItem?) {
        super.bind(position, messageListBuilder, payloads, item)
    }
}
