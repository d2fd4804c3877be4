package com.ss.android.homed.pm_usercenter.bean.uibean

/**
 * 用户个人中心头部信息
 */
class UIUserHeader(private val mName: String, private val mBrandTag: String?, private val mFollowState: Boolean, private val mFansCount: String, private val mDiggAndFavorCount: String) {
}
