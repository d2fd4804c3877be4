/*
 * Wraps the list of info lines shown in the user info section.
 */
package com.ss.android.homed.pm_usercenter.bean.uibean

class UIUserInfo(private val mInfoList: List<String>) {
}
