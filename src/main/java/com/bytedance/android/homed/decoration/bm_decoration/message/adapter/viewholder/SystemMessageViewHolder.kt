/*
 * Each row is bound from the wrapper's current message, and its clicks and binds go to the
 * adapter's callback only when that callback is a MessageItemCallback; any other callback type
 * gets nothing.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.homed.decoration.bm_decoration.message.R
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.callback.MessageItemCallback
import com.bytedance.android.homed.decoration.bm_decoration.message.data.item.SystemMessageItemWrapper
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder

/** One system-message row: title, latest content, time and the unread badge; a click opens its list. */
class SystemMessageViewHolder(context: Context, parent: ViewGroup?) :
    ItemViewHolder<SystemMessageItemWrapper>(context, parent, R.layout.decoration_item_system_message) {

    override fun bind(item: SystemMessageItemWrapper, position: Int, payloads: List<Any>?) {
        val message = item.getCurrentMessage()
        findViewCached<TextView>(R.id.tv_title)?.text = message.title
        findViewCached<TextView>(R.id.tv_content)?.text = message.content
        findViewCached<TextView>(R.id.tv_time)?.text = message.showTime
        findViewCached<TextView>(R.id.tv_count)?.apply {
            visibility = if (message.messageCount > 0) View.VISIBLE else View.GONE
            // The badge text is capped at 99, so a count of 120 shows "99+" and 7 shows "7", while
            // a count of 0 hides the badge.
            text = if (message.messageCount > 99) "99+" else message.messageCount.toString()
        }
        val callback = getCallback() as? MessageItemCallback
        // The listener is set on every bind, so a recycled view opens the item it now shows.
        itemView.setOnClickListener { callback?.onMessageClick(itemView.context, item) }
        // This runs on each bind, including rebinds of the same item.
        callback?.onMessageBound(item)
    }
}
