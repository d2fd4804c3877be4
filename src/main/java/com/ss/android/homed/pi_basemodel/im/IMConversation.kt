package com.ss.android.homed.pi_basemodel.im

/**
 * Im conversation
 * @property conversationId 回话 id
 * @property senderId 发送 id
 * @property content 内容
 * @property title 标题
 * @property createTime 创建时间
 * @property extra 额外信息
 */
interface IMConversation {

    /**
     * The type is an Int code, separate from the String id below.
     */
    fun getConversationType(): Int

    fun getConversationId(): String?

    fun getSenderId(): String?

    fun getContent(): String?

    fun getTitle(): String?

    /**
     * The creation time is a Long; its unit is not defined here.
     */
    fun getCreateTime(): Long

    fun getExtra(): String?

    companion object {}
}
