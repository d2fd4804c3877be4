package com.ss.android.homed.pm_notification.view

import com.ss.android.homed.pm_notification.bean.NotificationItem

/**
 * 应用内通知视图
 */
interface NotificationDisplay {

    /**
     * 展示消息
     */
    fun show(item: NotificationItem?)

    /**
     * 点击消息
     */
    fun onAccepted(item: NotificationItem?)

    /**
     * 消息超时关闭
     */
    fun onTimeout(item: NotificationItem?)

    /**
     * 主动关闭
     */
    fun onIgnored(item: NotificationItem?)

    /**
     * 需要左右滑动手势的view
     */
    fun getDragLayout(): SwipeDismissLayout?

    /**
     * 悬浮窗展示的Y坐标
     */
    fun getWindowY(): Int
}
