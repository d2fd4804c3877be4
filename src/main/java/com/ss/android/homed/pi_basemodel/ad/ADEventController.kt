/*
 * Controls ad event reporting through a duration and a set of notifiers; by default it adds and
 * removes nothing and reports itself disabled.
 */
package com.ss.android.homed.pi_basemodel.ad

/**
 * 1. 添加通知
 * 2. 移除通知
 * 3. 是否能控制
 */
interface ADEventController {

    fun getDuration(): Long

    fun addNotifier(notifier: ADEventControllerNotifier) {
    }

    fun removeNotifier(notifier: ADEventControllerNotifier) {
    }

    /**
     * 是否能控制事件上报
     */
    fun isEnabled(): Boolean = false
}
