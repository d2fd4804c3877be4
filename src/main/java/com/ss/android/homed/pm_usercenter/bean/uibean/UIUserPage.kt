package com.ss.android.homed.pm_usercenter.bean.uibean

/**
 * 用户个人中心：UI用数据
 */
class UIUserPage(private val tags: List<String>?, private val header: UIUserHeader?, private val score: UIScore?, private val info: UIUserInfo?, private val store: UIStoreInfo?) {
}
