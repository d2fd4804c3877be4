/*
 * Callback through which ClientShowTracker reports the first exposure for each key.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow

interface ExposureListener {
    /**
     * 同一计数key对应的View首次可见时回调一次
     */
    fun onItemExposed(itemId: Long, position: Int)
}
