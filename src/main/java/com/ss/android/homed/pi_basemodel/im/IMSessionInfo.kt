package com.ss.android.homed.pi_basemodel.im

/**
 * 私信回话页面信息
 * @property memberIds 会话参与人 id 列表
 * @property unreadCount 未读数
 * @property type 会话类型
 * @property status 会话状态
 */
interface IMSessionInfo {
    /**
     * The unread count is separate from isSessionActive; nothing here ties the two together.
     */
    fun getUnreadCount(): Int

    /**
     * The list is mutable, so callers may change the members in place.
     */
    fun getMemberIds(): MutableList<String>

    fun isSessionActive(): Boolean

    fun getStatus(): Int

    fun getType(): Int
}
