/*
 * Holds the state shared by all items with one key: how many views track it and whether it has
 * been reported.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ExposureCounter{
    // 该ItemId的总曝光计数（关键：用AtomicInteger保证线程安全）
    val count = AtomicInteger(0)
    // 标记当前ID是否已上报（避免重复上报）
    val reported = AtomicBoolean(false)
}
