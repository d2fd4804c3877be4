package com.bytedance.android.homed.decoration.bm_decoration.message.adapter.viewholder

import android.content.Context
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.bm_decoration.message.R
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder

/** The row shown when there is no system message: its layout carries the empty-page text. */
class MessageEmptyViewHolder(context: Context, parent: ViewGroup?) :
    ItemViewHolder<Any>(context, parent, R.layout.decoration_item_message_empty) {

    override fun bind(item: Any, position: Int, payloads: List<Any>?) {
    }
}
