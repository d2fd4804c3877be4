/*
 * Contract for a message spliced into the chat list: its type, a view of the current list, its
 * target uuid, the message itself, and dismissal.
 */
package com.ss.android.homed.pm_im.chat.datahelper.insertmessage

import com.bytedance.im.core.model.Message

interface InsertMessageSource {

    /**
     * 获取插入的消息类型
     */
    fun getInsertType(): InsertMessageType

    /**
     * 接收当前消息列表
     */
    fun insertMessages(messages: List<Message>)

    /**
     * 获取插入对应uuid
     */
    fun getTargetUuid(): String?

    /**
     * 获取插入消息
     */
    fun getMessage(): Message?

    /**
     * 消除消息
     */
    fun dismiss()
}
