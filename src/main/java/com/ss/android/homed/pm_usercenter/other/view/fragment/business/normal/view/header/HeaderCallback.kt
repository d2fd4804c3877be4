package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

/**
 * Clicks and shows of the award badge in a normal business page's header.
 */
interface HeaderCallback {
    fun onAwardLabelClick()

    fun onAwardLabelShow()

    fun onAwardLottieShow()
}
