/*
 * Callbacks a conversation row sends to its host: open the conversation on a row tap, handle the
 * action button, and react to updated account info.
 */
package com.ss.android.homed.pm_im.conversation_list_b.adapter.listener

import android.content.Context
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.ConversationItem
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback

interface ConversationActionListener : HolderCallback {
    fun openConversation(context: Context, item: ConversationItem)

    fun onActionClick(item: ConversationItem)

    fun onInfoUpdated(item: ConversationItem)
}
