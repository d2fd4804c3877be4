package com.ss.android.homed.pi_basemodel.container

import com.ss.android.homed.pi_basemodel.ad.IADLogParams

/**
 * 广告事件
 */
interface AdLogParamsProvider {
    // 获取事件信息
    fun getAdLogParams() : IADLogParams?
}
