/*
 * Shared per key: count tracks the views bound under that key, and flag marks that the key already
 * reported.
 */
package com.ss.android.homed.pm_usercenter.other.clientshowhelper

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Description 曝光计数器，多个同一个id的item共享，用于限制只有当item被滑动到回收池时才触发新的曝光
 */
internal class ShowCounter {
    val flag = AtomicBoolean(false)
    val count = AtomicInteger(0)
}
