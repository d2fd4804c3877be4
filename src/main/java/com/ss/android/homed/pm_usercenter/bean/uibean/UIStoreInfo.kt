package com.ss.android.homed.pm_usercenter.bean.uibean

/**
 * 门店信息
 */
class UIStoreInfo(private val mStoreName: String, private val mStoreBusinessTime: String, private val mStoreDistance: String?, private val mStoreCount: String?) {
}
