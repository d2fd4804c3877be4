package com.ss.android.homed.business.bm_message.page.service

import androidx.fragment.app.Fragment
import com.bytedance.android.homed.decoration.bm_decoration.message.MessageListFragment
import com.bytedance.android.homed.decoration.bm_decoration.message.tip.MessageUnreadManager
import com.ss.android.homed.business.bi_message.IMessageService
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback

/** The business module's message service: the message tab (a new MessageListFragment each call) and the unread count. */
class MessageService : IMessageService {
    override fun createMessageFragment(): Fragment = MessageListFragment()

    override fun addUnReadCountCallback(callback: IndexCallback) {
        MessageUnreadManager.fetchUnreadCount().addCallback(callback)
    }

    override fun removeUnReadCountCallback(callback: IndexCallback) {
        MessageUnreadManager.fetchUnreadCount().removeCallback(callback)
    }
}
