package com.ss.android.homed.business.bm_message.page.service

import com.ss.android.homed.business.bi_message.IMessageService

/** The business module's message service: the decoration module's message tab and unread count, under the business interface. */
class MessageService : com.bytedance.android.homed.decoration.bm_decoration.service.MessageService(), IMessageService
