package com.ss.android.homed.business.bm_message.page.service

import androidx.fragment.app.Fragment
import com.ss.android.homed.business.bi_message.IMessageService
import com.ss.android.homed.business.bm_message.page.message.MessageListFragment

/** The business module's message service: its own message list page; the unread count is the decoration module's, under the business interface. */
class MessageService : com.bytedance.android.homed.decoration.bm_decoration.service.MessageService(), IMessageService {
    override fun createMessageFragment(): Fragment = MessageListFragment()
}
