/*
 * Maps integer view types to the view holders of the conversation list: the lazy creator builds a
 * system-message, conversation or empty-state holder for types 1, 2 and 3, and an unknown-type
 * holder for any other number. Items reach the matching holder only when they carry the numbers
 * that ViewType returns.
 */
package com.ss.android.homed.pm_im.conversation_list_b.adapter

import android.content.Context
import android.view.ViewGroup
import com.ss.android.homed.pm_im.conversation_list_b.adapter.viewholder.ConversationViewHolder4B
import com.ss.android.homed.pm_im.conversation_list_b.adapter.viewholder.MessageEmptyViewHolder4B
import com.ss.android.homed.pm_im.conversation_list_b.adapter.viewholder.SystemMessageViewHolder4B
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder
import com.ss.android.homed.uikit.commonadapter.callback.HolderFactory
import com.ss.android.homed.uikit.commonadapter.simple.UnKnowViewHolder

class ConversationCreatorProvider {

    /**
     * Built on first read without locking and reused after that; its when compares against
     * ViewType, so the two must stay in step.
     */
    val creator: HolderFactory by lazy(LazyThreadSafetyMode.NONE) {
        object : HolderFactory {
            override fun createViewHolder(context: Context, group: ViewGroup?, i: Int): ItemViewHolder<*> {
                return when (i) {
                    ViewType.getSystemMessageType() ->
                        SystemMessageViewHolder4B(context, group)
                    ViewType.getConversationType() ->
                        ConversationViewHolder4B(context, group)
                    ViewType.getEmptyMessageType() ->
                        MessageEmptyViewHolder4B(context, group)
                    else -> UnKnowViewHolder(context, group)
                }
            }

        }
    }


    object ViewType {

        // view types are numbered from 1 in declaration order
        private var typeCounter: Int = 0
        /**
         * Initializers run in declaration order starting from typeCounter = 0, so these become 1,
         * 2 and 3; reordering these lines renumbers the types.
         */
        private val SYSTEM_MESSAGE_TYPE: Int = ++typeCounter
        private val CONVERSATION_TYPE: Int = ++typeCounter
        private val EMPTY_MESSAGE_TYPE: Int = ++typeCounter

        fun getSystemMessageType(): Int {
            return SYSTEM_MESSAGE_TYPE
        }

        fun getConversationType(): Int {
            return CONVERSATION_TYPE
        }

        fun getEmptyMessageType(): Int {
            return EMPTY_MESSAGE_TYPE
        }
    }

}
