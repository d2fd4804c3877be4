/*
 * Hands out the message tab's fragment and adds or removes unread-count listeners on the one
 * shared MessageUnreadManager.
 */
package com.bytedance.android.homed.decoration.bm_decoration.service

import androidx.fragment.app.Fragment
import com.bytedance.android.homed.decoration.bi_decoration.IMessageService
import com.bytedance.android.homed.decoration.bm_decoration.message.MessageListFragment
import com.bytedance.android.homed.decoration.bm_decoration.message.tip.MessageUnreadManager
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback

/** The decoration module's message tab: a new MessageListFragment each call; the unread count from MessageUnreadManager. */
open class MessageService : IMessageService {
    override fun createMessageFragment(): Fragment {
        return MessageListFragment()
    }

    override fun addUnReadCountCallback(callback: IndexCallback) {
        // The callback hears the current count at once and again on each change; adding the same
        // callback twice keeps a single registration.
        MessageUnreadManager.fetchUnreadCount().addCallback(callback)
    }

    override fun removeUnReadCountCallback(callback: IndexCallback) {
        MessageUnreadManager.fetchUnreadCount().removeCallback(callback)
    }
}
