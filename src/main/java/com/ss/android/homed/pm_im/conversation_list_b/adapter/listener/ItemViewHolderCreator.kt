/*
 * Holder callback with a single hook that takes a context and a ConversationSummary.
 */
package com.ss.android.homed.pm_im.conversation_list_b.adapter.listener

import android.content.Context
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.ConversationSummary
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback

interface ItemViewHolderCreator : HolderCallback {

    fun onItemCreated(context: Context, summary: ConversationSummary)
}
